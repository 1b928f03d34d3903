/*
 * The grid's data is built once by queryImages when the view is created, with an empty string
 * standing for the camera tile. Ticking and unticking edit the selected list, which goes to the
 * host Callback after every change. The camera tile instead starts the camera, and
 * onActivityResult saves the returned bitmap and hands the file to the host, which must implement
 * Callback and carry an ImageConfig under "config".
 */
package com.bravario.oursky.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravario.oursky.R;
import com.bravario.oursky.view.RecyclerViewGridDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's pictures, newest first, behind a camera tile when the config asks for one.
 * Taps tick pictures up to the config's limit and the ticked paths go to the host.
 */
public class ImageSelectorFragment extends Fragment {

    /**
     * Request code for this fragment's own camera call, checked in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;

    public interface Callback {
        void onImageSelected(ArrayList<String> paths);

        void onCameraShot(File imageFile);

        void onSingleVideoSelected(VideoBean videoBean);
    }

    private Callback callback;
    private ImageConfig config;
    /**
     * The same list object goes to the host on every change, so the host sees later edits without
     * another call.
     */
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback; any other host fails here with a
        // ClassCastException.
        callback = (Callback) context;
        // Read from the activity's intent, so the fragment needs no arguments of its own.
        config = (ImageConfig) getActivity().getIntent().getSerializableExtra("config");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the video picker's layout and item views, relabelled in convert for pictures.
        return inflater.inflate(R.layout.videoselector_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = view.findViewById(R.id.recycler_video_selector);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recycler.addItemDecoration(new RecyclerViewGridDecoration(3, 5, true));
        final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.videoselector_recycler_item, queryImages()) {
            @Override
            protected void convert(BaseViewHolder helper, String path) {
                // Cells are recycled, so every view's visibility and text is set again on each
                // bind.
                boolean camera = path.isEmpty();
                helper.setText(R.id.tv_record, "拍照");
                helper.getView(R.id.tv_record).setVisibility(camera ? View.VISIBLE : View.INVISIBLE);
                helper.getView(R.id.iv_video_thumb).setVisibility(camera ? View.INVISIBLE : View.VISIBLE);
                helper.getView(R.id.rl_bottom).setVisibility(View.GONE);
                CheckBox checkBox = helper.getView(R.id.cb_select_video);
                checkBox.setVisibility(camera ? View.INVISIBLE : View.VISIBLE);
                // The box is not clickable, so a tap on it falls through to the item click that
                // toggles the selection.
                checkBox.setClickable(false);
                // The checked state comes from selected, so a reused cell never keeps a stale
                // tick.
                checkBox.setChecked(selected.contains(path));
                if (!camera) {
                    config.imageLoader.displayImage(mContext, path, (ImageView) helper.getView(R.id.iv_video_thumb));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                String path = adapter.getData().get(position);
                // The camera tile opens the camera and leaves the selection unchanged.
                if (path.isEmpty()) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    return;
                }
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() + config.selectedNum >= ImageConfig.MAX_SIZE) {
                    Toast.makeText(getActivity(), "最多选择" + ImageConfig.MAX_SIZE + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selected.add(path);
                }
                adapter.notifyItemChanged(position);
                callback.onImageSelected(selected);
            }
        });
        recycler.setAdapter(adapter);
        // The empty view shows when the list holds no pictures, which means a size of 1 with
        // showCamera and 0 without.
        view.findViewById(R.id.tv_video_empty).setVisibility(adapter.getData().size() == (config.showCamera ? 1 : 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Paths of the existing image files in the media store, newest first; "" stands for the camera tile.
     */
    private List<String> queryImages() {
        List<String> paths = new ArrayList<>();
        if (config.showCamera) {
            paths.add("");
        }
        // Only the DATA column, the file path, is read, sorted by modification time in descending
        // order.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // The query can return null, in which case the list keeps just the camera tile, if there
        // is one.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file has since been deleted, are skipped.
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        return paths;
    }

    /**
     * The camera returns a small bitmap in "data"; it is saved as a jpg for upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled shots and results without extras are ignored.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The photo is saved in the app's cache directory under a millisecond timestamp, so
            // successive shots get different names.
            File file = new File(getActivity().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // Reached only after compress returns; in ImageSelectorActivity this call submits
                // the photo straight away.
                callback.onCameraShot(file);
            } catch (Exception e) {
                // Any failure, including a missing bitmap that throws on compress, ends here with
                // a toast and no callback.
                Toast.makeText(getActivity(), "拍照失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
