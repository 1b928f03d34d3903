/*
 * Screen for writing an article into a catalog and uploading it, with a title field and a rich
 * text editor that holds text blocks and images. The image button opens a file picker. Its result
 * comes back to onActivityResult, which builds an image address from the picked item and inserts
 * it into the editor through a one-item Observable whose result is handled on the main thread. The
 * upload button joins the editor's blocks into one HTML-like string and wraps it, with the title
 * and the catalog id from the launching Intent, into a model that is posted as JSON. A reply flag
 * of 1 posts a refresh event and closes the screen. Views must be bound in onCreate before init
 * runs, because init and every later step use them.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.PostBlogModel;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.RefreshUiEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.imageselector.ImageConfig;
import com.bravario.oursky.imageselector.ImageSelector;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.AnDuActivity.FileSelectActivity;
import com.bravario.oursky.util.CommonUtil;
import com.bravario.oursky.util.ImageUtils;
import com.bravario.oursky.util.MyGlideEngine;
import com.bravario.oursky.util.SDCardUtil;
import com.bravario.oursky.util.StringUtils;
import com.bravario.oursky.view.GlideSimpleLoader;
import com.bravario.oursky.view.faceview.FaceViewArticle;
import com.bravario.oursky.view.xrichtext.RichTextEditor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * RuntimePermissions pairs this class with UploadArticleActivityPermissionsDispatcher, which runs
 * openPhoto only once camera and both storage permissions are held.
 */
@RuntimePermissions
public class UploadArticleActivity extends BaseActivity {


    /**
     * Each BindView field is filled by ButterKnife.bind in onCreate and is null before that call.
     */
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
    @BindView(R.id.articlePublish_etTitle)
    AppCompatEditText articlePublishEtTitle;
    @BindView(R.id.articlePublish_etContent)
    EditText articlePublishEtContent;
    @BindView(R.id.articlePublish_ivAddImage)
    ImageView articlePublishIvAddImage;
    @BindView(R.id.articlePublish_ivAddFace)
    ImageView articlePublishIvAddFace;
    @BindView(R.id.face_view)
    FaceViewArticle faceView;
    @BindView(R.id.articlePublish_llBottom)
    LinearLayout articlePublishLlBottom;
    /**
     * Rich text editor whose blocks getEditData joins into the uploaded content; images picked
     * through the file picker are inserted here.
     */
    @BindView(R.id.et_new_content)
    RichTextEditor etNewContent;
    /**
     * Catalog the article is posted to, read from the launching Intent in init; it is 0 when the
     * extra is absent.
     */
    private int catalogId;
    /**
     * Request code passed to Matisse by callGallery.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private int screenWidth;
    private int screenHeight;

    /**
     * Full-screen image viewer; image clicks in the editor open it, and onBackPressed lets it
     * handle Back first.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * Content last rebuilt by getEditData when an image in the editor was clicked.
     */
    private String myContent;
    private Disposable subsLoading;
    /**
     * Handle of the image-insert stream, stored in its onSubscribe.
     */
    private Disposable subsInsert;
    /**
     * Model built by the latest postBlog call; each upload attempt replaces it.
     */
    private PostBlogModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_article);
        // Must follow setContentView, because the bindings look up views in the layout that call
        // installs, and init reads those views right after.
        ButterKnife.bind(this);
        init();

    }


    private void init() {
        catalogId = this.getIntent().getIntExtra("catalogId", 0);

        tvTitle.setText("上传文章");
        tvRightTopBar.setText("上传");
        tvRightTopBar.setVisibility(View.VISIBLE);
        // The emoji panel is given etNewContent, whose text postBlog sends.
        faceView.setEdit(etNewContent);
        faceView.setBtnView(articlePublishIvAddFace);
        faceView.setHideToggle(articlePublishEtTitle);

        screenWidth = CommonUtil.getScreenWidth(this);
        screenHeight = CommonUtil.getScreenHeight(this);
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        // Focuses the editor and asks for the keyboard.
        openSoftKeyInput();


    }


    /**
     * One handler for the four bound buttons; UploadArticleActivity_ViewBinding attaches the click
     * listeners that call it.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar, R.id.articlePublish_ivAddImage, R.id.articlePublish_ivAddFace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                postBlog();
                break;
            case R.id.articlePublish_ivAddImage:
                // Opens FileSelectActivity on a placeholder resource with id 0; its result returns
                // under request code 1000 and reaches insertImagesSync.
                Intent intent = new Intent(this, FileSelectActivity.class);
                GetResourceListPrespone prespone = new GetResourceListPrespone();
                prespone.setCustomName("我的图片");
                prespone.setId(0);
                intent.putExtra("getResourceListPrespone", prespone);
                startActivityForResult(intent, 1000);
                break;
            // No action here; faceView was handed this button in init.
            case R.id.articlePublish_ivAddFace:
                break;
        }
    }

    /**
     * Builds the upload from the title, the editor content and catalogId, and posts it as JSON.
     * Only an empty title stops it; empty content is sent as an empty string.
     */
    private void postBlog() {
        String title = articlePublishEtTitle.getText().toString();
        String content = getEditData();
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }
        model = new PostBlogModel();
        model.setTitle(title);
        model.setContent(content);
        model.setCatalog(catalogId);
        Gson gson = new Gson();
        // Gson serializes the model's fields into the request body.
        String json = gson.toJson(model);
        OkUtil.postRequest(Api.PostBlog, UploadArticleActivity.this,
                json, new JsonCallback<ResponseMessageStringData>() {
                    @Override
                    public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is closed in onFinish below.
                        showLoading("正在提交");
                    }

                    @Override
                    public void onSuccess(Response<ResponseMessageStringData> s) {

                        // Only flag 1 counts as success: a RefreshUiEvent(1000) is posted on the
                        // default EventBus, then the screen closes. Any other flag keeps the draft
                        // open and shows a failure toast.
                        if (s.body().getFlag() == 1) {
                            EventBus.getDefault().post(new RefreshUiEvent(1000));
                            showToast("上传成功");
                            finish();
                        } else {
                            showToast("提交失败");
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }

    /**
     * 打开软键盘
     */
    private void openSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // All three must hold: a manager exists, it reports not active, and the editor is bound;
        // otherwise nothing happens.
        if (imm != null && !imm.isActive() && etNewContent != null) {
            etNewContent.requestFocus();
            imm.showSoftInputFromInputMethod(etNewContent.getWindowToken(), InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Runs only through the dispatcher once camera and both storage permissions are granted; opens
     * ImageSelector with camera capture and original-image selection, returning under
     * Constants.SELECT_PHOTO_REQUERY.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPhoto() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                GlideLoader.getInstance())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.colorWhite))
                .titleTextColor(getResources().getColor(R.color.colorWhite))
                .selectOriginalImage()

                // 开启拍照功能 （可选）
                .showCamera()
                .requestCode(Constants.SELECT_PHOTO_REQUERY)
                .build();
        ImageSelector.open(this, imageConfig);   // 开启图片选择
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which reruns openPhoto when its own request code
        // comes back with every permission granted.
        UploadArticleActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * 接收选择文件回调
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1000 and a non-null Intent is acted on; cancelled
        // pickers and other codes fall through without effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    if (data != null) {
                        insertImagesSync(data);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the Matisse gallery for up to three JPEG, PNG or GIF images, with camera capture saved
     * through a file provider; results return under REQUEST_CODE_CHOOSE.
     */
    private void callGallery() {
        Matisse.from(UploadArticleActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .countable(true)//CheckBox 是否可见
                .maxSelectable(3)//可选择最大数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new MyGlideEngine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.sendtion.matisse.fileprovider"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Date parseServerTime(String serverTime, String format) {


        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINESE);
        android.icu.util.TimeZone timeZoneBJ = android.icu.util.TimeZone.getTimeZone("GMT+8:00");// 时区设置成北京时间。
        formatter.setTimeZone(timeZoneBJ);
        Date time = null;
        try {
            time = formatter.parse(serverTime);
        } catch (Exception e) {
        }
        return time;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void insertImagesSync(final Intent intent) {

        showLoading("正在插入图片...");
        GetResourceListPrespone prespone = (GetResourceListPrespone) intent.getSerializableExtra("fileData");
        String thumb = prespone.getThumb();
        String imagePath = "";
        // Items whose date is missing or does not parse, and items dated before the fixed
        // cutoff, always use the full path. Newer items use the thumbnail template when it is
        // non-empty.
        Date dateAll = parseServerTime(prespone.getDate(), "yyyy-MM-dd hh:mm");
        Date date = parseServerTime("2019-08-06 00:00", "yyyy-MM-dd hh:mm");
        if (dateAll == null || dateAll.before(date)) {
            imagePath = Api.API_URL_ANYUN + prespone.getPath();
        } else {
            if (TextUtils.isEmpty(thumb)) {
                imagePath = Api.API_URL_ANYUN + prespone.getPath();
            } else {
                // For example, a thumb of a/{1}/b.jpg becomes a/w1440/b.jpg before the base
                // address is prefixed.
                imagePath = Api.API_URL_ANYUN + thumb.replace("{1}", "w1440");
            }

        }

        // The anonymous emitter below can capture only a final variable, so the chosen path is
        // copied here.
        final String finalImagePath = imagePath;
        // onNext measures the editor on the main thread and sizes the inserted image by that
        // width.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    // Emits exactly one path and then completes, so one image is inserted and
                    // onComplete follows it.
                    e.onNext(finalImagePath);
                    e.onComplete();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    e.onError(e2);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subsInsert = d;
                    }

                    @Override
                    public void onNext(String path) {
                        // measure(0, 0) passes an unspecified measure spec, so the width read next
                        // is the editor's wrapped content width, not its laid-out width.
                        etNewContent.measure(0, 0);
                        int width = etNewContent.getMeasuredWidth();
                        etNewContent.insertImage(path, width);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast("图片插入失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        showToast("图片插入成功");
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // When the image viewer handles Back, the activity stays open.
        if (iwHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Joins the editor blocks in order, with text blocks as they are and image blocks as img tags;
     * for example, text Hi followed by image /a.png gives Hi<img src="/a.png"/>. A block with both
     * fields set adds only its text, and an exception ends the walk and returns what was joined so
     * far.
     */
    private String getEditData() {
        StringBuilder content = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = etNewContent.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    content.append(itemData.inputStr);
                } else if (itemData.imagePath != null) {
                    content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /*
     * 处理文本内容
     * */
    private void dealWithContent() {
        // Empties the editor, then sets its listeners: deleting an image removes the file at its
        // path and shows a toast when that works, and clicking an image opens the viewer on every
        // image in the current content.
        etNewContent.clearAllLayout();
        etNewContent.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
            @Override
            public void onRtImageDelete(String path) {
                if (!TextUtils.isEmpty(path)) {
                    if (SDCardUtil.deleteFile(path)) {
                        showToast("删除成功：" + path);
                    }
                }
            }
        });

        etNewContent.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath) {
                try {
                    myContent = getEditData();
                    // 打开图片浏览器
                    if (!TextUtils.isEmpty(myContent)) {
                        // Image paths taken from the rebuilt HTML; the clicked path's position in
                        // this list becomes the viewer's start index.
                        List<String> imgList = StringUtils.getTextFromHtml(myContent, true);
                        if (!TextUtils.isEmpty(imagePath)) {
                            int imgIndex = imgList.indexOf(imagePath);
                            showToast("点击图片：" + imgIndex + "：" + imagePath);
                            // Each path becomes a Uri in the same order, so the start index still
                            // matches.
                            List<Uri> imgUirList = new ArrayList<>();
                            for (int i = 0; i < imgList.size(); i++) {
                                Uri imgUri = ImageUtils.getUriFromPath(imgList.get(i));
                                imgUirList.add(imgUri);
                            }
                            iwHelper.show(imgUirList, imgIndex);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Splits the HTML at img tags and emits each piece in order, then completes; an exception ends
     * the stream with onError instead.
     */
    protected void showEditData(ObservableEmitter<String> emitter, String html_content) {
        try {
            List<String> cutStringList = StringUtils.cutStringByImgTag(html_content);
            for (int i = 0; i < cutStringList.size(); i++) {
                String itemStr = cutStringList.get(i);
                emitter.onNext(itemStr);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

}
