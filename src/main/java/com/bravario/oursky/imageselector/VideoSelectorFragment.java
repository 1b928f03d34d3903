/*
 * Shows the device's videos in a three-column grid and hands the one the user picks to the host
 * activity's ImageSelectorFragment.Callback. After the activity is created, getVideoList queries
 * the external media store on an IO thread, keeps rows whose file still exists and delivers the
 * list on the main thread to VideoListAdapter. A checkbox selection reaches the callback straight
 * from the adapter, while the record entry launches the camera's video capture, and
 * onActivityResult reads the recorded row back and passes it to the same callback. The adapter and
 * callback must exist before either path runs, which the order onAttach, onViewCreated,
 * onActivityCreated provides.
 */
package com.bravario.oursky.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravario.oursky.R;
import com.bravario.oursky.view.RecyclerViewGridDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedList;

public class VideoSelectorFragment extends Fragment {

    /**
     * Lets onActivityResult tell its own capture result apart from other results delivered to this
     * fragment.
     */
    private static final int REQUEST_RECORD = 1;

    private RecyclerView mVideoRecycler;
    private VideoListAdapter mVideoAdapter;
    private TextView mTvVideoEmpty;

    private ImageSelectorFragment.Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity must implement the callback; one that does not fails here with a
        // ClassCastException.
        callback = (ImageSelectorFragment.Callback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videoselector_main_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mVideoRecycler = view.findViewById(R.id.recycler_video_selector);
        mTvVideoEmpty = view.findViewById(R.id.tv_video_empty);
        // Three columns, each cell made square by VideoImageView at about a third of the grid's
        // width.
        mVideoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mVideoRecycler.addItemDecoration(new RecyclerViewGridDecoration(3, 5, true));
        mVideoAdapter = new VideoListAdapter(getActivity(), R.layout.videoselector_recycler_item);

        mVideoRecycler.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemVideoCheck(new VideoListAdapter.OnItemVideoCheck() {
            @Override
            public void onItemCheck(VideoBean videoBean) {
                // The bean is null when the user unchecks the selected video.
                callback.onSingleVideoSelected(videoBean);
            }
        });
        mVideoAdapter.setOnRecordVideoListening(new VideoListAdapter.OnRecordVideoListening() {
            @Override
            public void onRecordVideo() {
                // The camera app does the recording; its result returns to this fragment's
                // onActivityResult because the fragment, not its activity, starts the request.
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here still runs after onViewCreated has built mVideoAdapter, which onNext needs.
        getVideoList();
    }

    private void getVideoList() {
        Observable.create(new ObservableOnSubscribe<LinkedList<VideoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<LinkedList<VideoBean>> emitter) throws Exception {
                Cursor cursor = null;
                LinkedList<VideoBean> videoList = new LinkedList<>();
                try {

                    Uri mVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // DATE_MODIFIED with no direction sorts oldest first, and addFirst below
                    // reverses that; rows modified at times 10, 20 and 30 end up ordered 30, 20,
                    // 10.
                    cursor = getActivity().getContentResolver().query(mVideoUri, null,
                            null, null, MediaStore.Video.Media.DATE_MODIFIED);

                    // If query returns null, the exception thrown here is caught below and reaches
                    // onError, which shows the empty-state text.
                    while (cursor.moveToNext()) {
                        VideoBean videoBean = videoBean(cursor);
                        File file = new File(videoBean.getVideoPath());
                        // Media store rows can remain after their file has been removed, so those
                        // entries are skipped.
                        if (!file.exists()) {
                            continue;
                        }
                        // newest first
                        videoList.addFirst(videoBean);
                    }
                    emitter.onNext(videoList);
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    // The cursor is closed on both success and failure.
                    if (cursor != null) {
                        cursor.close();
                    }
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LinkedList<VideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LinkedList<VideoBean> videoList) {
                        if (videoList.size() == 0) {
                            videoList.add(new VideoBean());
                            mVideoAdapter.setData(videoList);
                        } else if (videoList.size() > 0) {
                            mVideoAdapter.setData(videoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure during the query, such as a refused storage permission,
                        // shows the empty-state text and leaves the adapter without data, so even
                        // the record entry is not shown.
                        mTvVideoEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The video in the cursor's current media store row.
     */
    private VideoBean videoBean(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks a column;
        // inside getVideoList that ends in onError.
        String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        String videoThumb = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        long time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
        VideoBean videoBean = new VideoBean(videoPath, videoThumb, name, time, mimeType);
        videoBean.setType("video");
        return videoBean;
    }

    /**
     * The camera saves the recorded video in the media store and returns its row, which is handed
     * on as a picked video.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, or a camera app that returns no content URI, is ignored without
        // calling the callback.
        if (requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Cursor cursor = getActivity().getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor != null) {
                // An empty cursor skips the callback but is still closed below.
                if (cursor.moveToFirst()) {
                    callback.onSingleVideoSelected(videoBean(cursor));
                }
                cursor.close();
            }
        }
    }
}
