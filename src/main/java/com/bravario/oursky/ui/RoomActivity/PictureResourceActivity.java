/*
 * Shows one picture resource passed in the intent, zoomable in a PhotoView, and lets the user
 * download its full-size original. On start it looks for a saved copy named img_ plus the resource
 * id and lowercased extension. If that file exists it is shown; otherwise remote thumbnails are
 * shown and a load-original button is offered. The button runs an RxJava Observable that wraps an
 * OkGo file download and reports progress as a percentage on the button. On completion it renames
 * the download to the img_ name and displays it. The directory and file name are built the same
 * way in init and in loadOriginalImage, so both must keep producing the same name.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.CircleProgressView;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.NumberFormat;

public class PictureResourceActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    PhotoView ivPhoto;
    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;
    @BindView(R.id.rl_top_layout)
    RelativeLayout rlTopLayout;
    @BindView(R.id.progressView)
    CircleProgressView progressView;
    @BindView(R.id.btn_bottom_load_original)
    TextView btnBottomLoadOriginal;


    /**
     * The resource being shown, read from the serializable extra "getResourceListPrespone" in
     * init; all later code assumes it is non-null.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Percent formatter with at least two fraction digits, used to turn download progress
     * fractions into button text.
     */
    private NumberFormat numberFormat;
    GlideLoader glideLoader;

    PhotoViewAttacher mAttacher;
    /**
     * Thumbnail URL template from the resource; loadImage replaces its {1} placeholder with a
     * width token.
     */
    String thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_resource);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        // The permission request is asynchronous, and init carries on without waiting for the
        // answer.
        checkSDCardPermission();

        glideLoader = GlideLoader.getInstance();
        getResourceListPrespone = (GetResourceListPrespone) getIntent().getSerializableExtra("getResourceListPrespone");
        thumb = getResourceListPrespone.getThumb();
        final String localPath = FileUtils.createDir(Constants.PRIVATECLOUD_DIR_PIC);
        // Example: id 42 and extension ".JPG" give picName "42.jpg", and imgPath becomes the
        // pictures directory plus "/img_42.jpg"; the extension is appended as returned, so any dot
        // must already be part of it.
        final String picName = getResourceListPrespone.getId() + getResourceListPrespone.getExtension().toLowerCase();
        final String imgPath = localPath + "/" + "img_" + picName;

        final File file = new File(imgPath);
        // A file at imgPath means the original was downloaded and renamed earlier, so it is shown
        // from disk and the button is hidden.
        if (file.exists()) {
            glideLoader.getInstance().displayImageNoholder(this, Uri.fromFile(file), ivPhoto);
            btnBottomLoadOriginal.setVisibility(View.GONE);
        } else {
            btnBottomLoadOriginal.setVisibility(View.VISIBLE);
            // The label carries the trimmed size text of the original, so the user sees the
            // download size before tapping.
            btnBottomLoadOriginal.setText("加载原图" + getResourceListPrespone.getSizeShow().trim());
            loadImage();
        }
    }

    private void loadImage() {
        // With no thumbnail template, the full original path is loaded straight from the server.
        if (TextUtils.isEmpty(thumb)) {
            String url = Api.API_URL_ANYUN + getResourceListPrespone.getPath();
            GlideLoader.getInstance().displayImage(this, url, ivPhoto);
        } else {
            // For a template like "/t/{1}/a.jpg" this gives "/t/w320/a.jpg" as the small preview
            // and "/t/w1440/a.jpg" as the large image, and both are passed to the loader together.
            String small = Api.API_URL_ANYUN + thumb.replace("{1}", "w320");
            String large = Api.API_URL_ANYUN + thumb.replace("{1}", "w1440");
            glideLoader.getInstance().displayImageNoplaceholder(this, large, small, ivPhoto);
        }
    }

    //申请SD卡权限
    protected void checkSDCardPermission() {
        // Requests write access with request code 1, the same value as REQUECT_CODE_SDCARD, so the
        // answer lands in that case below.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    private final static int REQUECT_CODE_SDCARD = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUECT_CODE_SDCARD:
                // An empty result array means the request was interrupted; that and a denial only
                // show a toast, and the download button stays usable.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("权限被禁止，无法下载文件！");
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The download subscription was handed to the base class through addDisposable in
        // loadOriginalImage.
        dispose();
    }

    /**
     * 加载原图
     */
    private void loadOriginalImage() {
        // Rebuilds the same directory and name as init; FileCallback saves the download under
        // picName without the img_ prefix, and onComplete renames it afterwards.
        final String localPath = FileUtils.createDir(Constants.PRIVATECLOUD_DIR_PIC);
        final String picName = getResourceListPrespone.getId() + getResourceListPrespone.getExtension().toLowerCase();
        final String url = Api.API_URL_ANYUN + getResourceListPrespone.getPath();
        Observable.create(new ObservableOnSubscribe<Progress>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Progress> e) {
                // The emitter doubles as the OkGo tag, so the Cancellable below cancels exactly
                // this request when the subscription is disposed.
                GetRequest<File> request = OkGo.<File>get(url).tag(e);
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        OkGo.getInstance().cancelTag(e);
                    }
                });
                request.execute(new FileCallback(localPath, picName) {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Only completion is signalled; onComplete finds the file again from
                        // localPath and picName.
                        e.onComplete();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // After disposal the error is dropped instead of being sent to a
                        // subscriber that no longer listens.
                        if (!e.isDisposed()) {
                            e.onError(response.getException());
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        e.onNext(progress);
                    }
                });
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // This runs before the request starts, so the label resets to 0% on every tap,
                // including a repeated one.
                btnBottomLoadOriginal.setText("加载原图0%");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Progress>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base class; disposing it fires the Cancellable
                // above, which cancels the OkGo request.
                addDisposable(d);
            }

            @Override
            public void onNext(Progress progress) {
                //这里回调下载进度(该回调在主线程,可以直接更新ui)
                // progress.fraction runs from 0 to 1 and goes through the percent format set up in
                // init.
                btnBottomLoadOriginal.setText("加载原图" + numberFormat.format(progress.fraction));
            }

            @Override
            public void onError(Throwable e) {
                // The button stays visible with the failure text, and tapping it again starts a
                // new download.
                showToast(e.getMessage());
                btnBottomLoadOriginal.setText("加载失败");
            }

            @Override
            public void onComplete() {
                btnBottomLoadOriginal.setText("加载完成");
                btnBottomLoadOriginal.setVisibility(View.GONE);
                // imagPath is the final renamed location, the same path that init builds as
                // imgPath.
                String imagPath = localPath + "/" +"img_"+ picName;
                //重命名该文件
                String path = new File(localPath, picName).getAbsolutePath();
                // For picName "42.jpg" the path ".../42.jpg" becomes ".../img_42.jpg", the name
                // init checks on the next visit.
                String newPath = path.replace(picName, "img_" + picName);
                if (!TextUtils.isEmpty(path)) {
                    FileUtils.renameFile(path, newPath);
                }
                File file = new File(imagPath);
                // Shows the renamed file from disk; the button was already hidden above.
                glideLoader.getInstance().displayImageNoholder(PictureResourceActivity.this, Uri.fromFile(file), ivPhoto);
            }
        });
    }

    @OnClick({R.id.btn_bottom_load_original, R.id.iv_video_back})
    public void onViewClicked(View view) {
        // Each tap on the button calls loadOriginalImage, which starts a fresh subscription and
        // request.
        switch (view.getId()) {
            case R.id.btn_bottom_load_original:
                loadOriginalImage();
                break;
            case R.id.iv_video_back:
                finish();
                break;
        }
    }

}
