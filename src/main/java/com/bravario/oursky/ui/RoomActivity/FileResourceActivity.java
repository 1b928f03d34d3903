/*
 * Shows one cloud resource passed in the intent, and downloads it first when no local copy exists.
 * onCreate builds the local file name from the resource's custom name, id and extension, asks for
 * storage permission, and then either shows the cached file at once or calls fileDownload.
 * fileDownload wraps an OkGo file request in an RxJava Observable. Progress events drive
 * pbProgress, and on completion the file saved under the bare id is renamed to the built name and
 * passed to superFileView. Disposing the subscription cancels the request through its tag, and
 * onDestroy calls dispose() and stops the viewer.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.FileUtils;
import com.bravario.oursky.view.NumberProgressBar;
import com.bravario.oursky.view.SuperFileView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class FileResourceActivity extends BaseActivity {
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.pbProgress)
    NumberProgressBar pbProgress;

    /**
     * Not bound by annotation: init fills it through findViewById, so it is null until init runs,
     * and the binding's unbind() does not clear it.
     */
    SuperFileView superFileView;
    /**
     * The id as a string. FileCallback saves the download under exactly this name, which is why
     * oldPath ends with the same id.
     */
    String resourceID;
    String oldPath;
    private String fileName;
    GetResourceListPrespone getResourceListPrespone;
    String localFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResourceListPrespone = (GetResourceListPrespone) getIntent().getSerializableExtra("getResourceListPrespone");
        // Worked example: custom name "notes.docx", id 42 and extension ".docx" give
        // "notes_42.docx". The id keeps two resources with the same custom name from sharing one
        // local file.
        fileName = getFileName(getResourceListPrespone.getCustomName()) + "_" + getResourceListPrespone.getId() + getResourceListPrespone.getExtension();
        localFilePath = Constants.PRIVATECLOUD_DIR + "/" + fileName;
        resourceID = getResourceListPrespone.getId() + "";
        oldPath = Constants.PRIVATECLOUD_DIR + "/" + getResourceListPrespone.getId();
        setContentView(R.layout.activity_file_resource);
        ButterKnife.bind(this);
        // Runs before the cache check. The permission answer comes later, through
        // onRequestPermissionsResult.
        checkSDCardPermission();
        init();
        // A file already saved under the built name works as a cache and skips the network.
        File file = new File(localFilePath);
        if (file.exists()) {
            pbProgress.setVisibility(View.GONE);
            superFileView.displayFile(file);
        } else {
            pbProgress.setVisibility(View.VISIBLE);
            fileDownload();
        }

    }

    private void init() {
        tvTitle.setText(getResourceListPrespone.getCustomName());
        superFileView = (SuperFileView) findViewById(R.id.super_file_view);

    }


    /**
     * The request is asynchronous, so the download may start before the user answers; a grant
     * downloads again if the file is still missing. The request code 1 must match the check in
     * onRequestPermissionsResult.
     */
    protected void checkSDCardPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("权限被禁止，无法下载文件！");
            } else if (!new File(localFilePath).exists()) {
                // onCreate may already have started a download while the permission dialog was
                // open, so dispose() runs before the second fileDownload.
                dispose();
                fileDownload();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
        if (superFileView != null) {
            superFileView.onStopDisplay();
        }
    }

    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        finish();
    }

    private void fileDownload() {

        // With no subscribeOn, subscribe runs on the calling thread. OkGo's execute is
        // asynchronous, so it returns at once and events arrive through the callback.
        Observable.create(new ObservableOnSubscribe<Progress>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<Progress> emitter) throws Exception {
                // The request below is tagged with this same emitter object. Disposing the
                // subscription therefore reaches cancelTag and stops the transfer.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        OkGo.getInstance().cancelTag(emitter);
                    }
                });
                OkGo.<File>get(Api.API_URL_ANYUN + getResourceListPrespone.getPath())
                        .tag(emitter)
                        .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION)
                        .execute(new FileCallback(Constants.PRIVATECLOUD_DIR, resourceID) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // Completes without emitting the File. The observer rebuilds the
                                // path from localFilePath instead.
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Response<File> response) {
                                // In RxJava 2, an onError on a disposed emitter goes to the global
                                // RxJavaPlugins handler and can crash the app, so errors after
                                // cancellation are dropped.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(response.getException());
                                }
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                emitter.onNext(progress);
                            }
                        });
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                tvTitle.setText("正在下载中...");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Progress>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Progress progress) {
                // The bar runs on a 0 to 10000 scale, which keeps two decimals of a percent: a
                // fraction of 0.4567 becomes 4567.
                pbProgress.setMax(10000);
                pbProgress.setProgress((int) (progress.fraction * 10000));
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // On error the progress bar stays visible and the title keeps its downloading
                // text. No retry is started.
                e.printStackTrace();
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                // The rename must come before displayFile, because the viewer opens localFilePath,
                // which exists only after this move.
                FileUtils.renameFile(oldPath, localFilePath);
                pbProgress.setVisibility(View.GONE);
                tvTitle.setText(getResourceListPrespone.getCustomName());
                superFileView.displayFile(new File(localFilePath));
            }
        });
    }

    /**
     * Cuts at the last dot: "a.b.pdf" gives "a.b", "readme" has no dot and comes back unchanged,
     * and ".env" gives "". A null str throws NullPointerException.
     */
    public static String getFileName(String str) {
        int i = str.lastIndexOf(".");
        if (i >= 0) {
            return str.substring(0, i);
        }
        return str;
    }
}
