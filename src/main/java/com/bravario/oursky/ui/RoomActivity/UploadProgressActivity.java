/*
 * Uploads a list of files one at a time, as a chain. upload() sends the file at index, and the
 * request's onFinish raises index and calls upload() again, so the next request starts only after
 * the previous one has ended by success or error. The counters index and failed are shared across
 * these callbacks. When index reaches the list size, the result toast is shown, a RefreshUiEvent
 * is posted and the screen closes; requests are tagged with the activity and cancelled in
 * onDestroy.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.FileInfoEntry;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.RefreshUiEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends the picked files one after another to Api.UploadPhotos, into each file's catalog, with the
 * progress of each; when all are done the folder lists reload (RefreshUiEvent 1000).
 */
public class UploadProgressActivity extends BaseActivity {

    private ArrayList<FileInfoEntry> mFileInfoList;
    /**
     * Position in mFileInfoList of the file being sent; it is also the stop condition of upload().
     */
    private int index;
    /**
     * Counts files whose reply had a flag other than 1 or whose request failed.
     */
    private int failed;
    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvProgress;
    private ProgressBar pbUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_progress);
        ((TextView) findViewById(R.id.tvTitle)).setText("上传");
        findViewById(R.id.iv_left_top_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivThumb = findViewById(R.id.iv_thumb);
        tvName = findViewById(R.id.tv_name);
        tvProgress = findViewById(R.id.tv_progress);
        pbUpload = findViewById(R.id.pb_upload);
        // The list arrives serialized in the extra FileInfoList, and upload() starts at once with
        // index 0.
        mFileInfoList = (ArrayList<FileInfoEntry>) getIntent().getSerializableExtra("FileInfoList");
        upload();
    }

    private void upload() {
        // This is checked before the list is read, so an empty list finishes at once with the
        // success toast: 0 of 0 files sent, with failed still 0.
        if (index == mFileInfoList.size()) {
            showToast(failed == 0 ? "上传成功" : failed + "个文件上传失败");
            EventBus.getDefault().post(new RefreshUiEvent(1000));
            finish();
            return;
        }
        final FileInfoEntry entry = mFileInfoList.get(index);
        tvName.setText(entry.getName());
        // Uses the thumbnail if the entry has one, else the file path itself, as the image source.
        GlideLoader.getInstance().displayImage(this, entry.getThumb() != null ? entry.getThumb() : entry.getPath(), ivThumb);
        showProgress(0);
        OkGo.<ResponseMessageStringData>post(Api.UploadPhotos)
                .tag(this)
                .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION)
                .params("catalogId", String.valueOf(entry.getCatalogId()))
                .params("file", new File(entry.getPath()))
                .execute(new JsonCallback<ResponseMessageStringData>() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        // fraction runs from 0 to 1, so 0.42 shows as 42.
                        showProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onSuccess(Response<ResponseMessageStringData> response) {
                        // A reply that arrives but has a flag other than 1 still counts as a
                        // failed file.
                        if (response.body().getFlag() != 1) {
                            failed++;
                        }
                    }

                    @Override
                    public void onError(Response<ResponseMessageStringData> response) {
                        failed++;
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both onSuccess and onError, so the chain advances after
                        // every file, whether it worked or not.
                        index++;
                        upload();
                    }
                });
    }

    private void showProgress(int percent) {
        pbUpload.setProgress(percent);
        // The counter is one-based: with index 1 of 3 files at 50 percent it reads 2/3 50%.
        tvProgress.setText("正在上传 " + (index + 1) + "/" + mFileInfoList.size() + "  " + percent + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged in upload() once the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
