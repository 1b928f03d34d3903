/*
 * Loads an existing article's HTML from the server, rebuilds it as alternating text fields and
 * images in a rich-text editor, lets the user add images picked in FileSelectActivity, and posts
 * the edited content back. onCreate reads blogId in init, then getBlogContent fetches the HTML
 * into myContent and posts dealWithContent onto the editor. dealWithContent clears the editor and
 * calls showDataSync, which splits the HTML on an io thread (showEditData) and appends views on
 * the main thread. Picked images come back through onActivityResult into insertImagesSync.
 * Submitting goes through editBlog, which is refused until contentLoaded is set and serializes the
 * editor with getEditData.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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
import com.bravario.oursky.bean.EditBlogModel;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.PostBlogModel;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.AnDuActivity.FileSelectActivity;
import com.bravario.oursky.util.ImageUtils;
import com.bravario.oursky.util.SDCardUtil;
import com.bravario.oursky.util.StringUtils;
import com.bravario.oursky.view.GlideSimpleLoader;
import com.bravario.oursky.view.faceview.FaceViewArticle;
import com.bravario.oursky.view.xrichtext.RichTextEditor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditImgArticleActivity extends BaseActivity {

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
    @BindView(R.id.articlePublish_etContent)
    EditText articlePublishEtContent;
    @BindView(R.id.et_new_content)
    RichTextEditor etNewContent;
    @BindView(R.id.articlePublish_ivAddImage)
    ImageView articlePublishIvAddImage;
    @BindView(R.id.articlePublish_ivAddFace)
    ImageView articlePublishIvAddFace;
    @BindView(R.id.face_view)
    FaceViewArticle faceView;
    @BindView(R.id.articlePublish_llBottom)
    LinearLayout articlePublishLlBottom;
    private PostBlogModel model;
    private int screenHeight, screenWidth;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private int blogId, catalogId;
    private ImageWatcherHelper iwHelper;
    private String date,myContent;
    /**
     * Set only in getBlogContent's success callback and read by editBlog; it stays false until a
     * response with flag 1 arrives, so an editor that was never filled cannot be posted over the
     * stored article.
     */
    private boolean contentLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_img_article);
        ButterKnife.bind(this);
        // init must run first because it sets blogId, which getBlogContent sends as its only
        // parameter.
        init();
       getBlogContent();
    }

    private void init() {
        // A missing extra gives 0, which is then sent unchanged as the blog id in both the load
        // and the edit request.
        blogId = getIntent().getIntExtra("blogId",0);
        tvTitle.setText("编辑文章");
        tvRightTopBar.setText("提交");
        tvRightTopBar.setVisibility(View.VISIBLE);
        faceView.setEdit(etNewContent);
        faceView.setBtnView(articlePublishIvAddFace);
        // Image viewer helper, used only by the image click listener set in dealWithContent.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
    }

    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar, R.id.articlePublish_ivAddImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                editBlog();
                break;
            case R.id.articlePublish_ivAddImage:
                // The picker gets a resource descriptor with id 0; its result returns with request
                // code 1000, the only code onActivityResult handles.
                Intent intent = new Intent(this, FileSelectActivity.class);
                GetResourceListPrespone resourceListPrespone = new GetResourceListPrespone();
                resourceListPrespone.setCustomName("我的图片");
                resourceListPrespone.setId(0);
                intent.putExtra("getResourceListPrespone", resourceListPrespone);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    private void getBlogContent() {
        Map<String, String> params = new HashMap<>();
        params.put("blogId", blogId+"");
        // GET request: onStart shows the loading dialog and onFinish dismisses it, whatever the
        // outcome.
        OkUtil.getRequets(Api.GetBlogContent, EditImgArticleActivity.this, params, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Content is shown only when flag is 1 and data is non-empty; submitting is allowed
                // only after a response with flag 1.
                contentLoaded = response.body().getFlag() == 1;
                if (response.body().getFlag() == 1 && !TextUtils.isEmpty(response.body().getData())) {
                    try {
                        if (response.body().getData() != null){
                            myContent = response.body().getData();
                            // post defers dealWithContent to the editor's message queue on the UI
                            // thread, so the editor is rebuilt after this callback returns.
                            etNewContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    dealWithContent();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void editBlog() {
        if (!contentLoaded) {
            showToast("文章内容未加载，无法提交");
            return;
        }
        // The editor is serialized at submit time, so images inserted after loading are included
        // as img tags.
        String content = getEditData();
        EditBlogModel model = new EditBlogModel();
        model.setBlogId(blogId);
        model.setContent(content);
        model.setReason("");
        // The edit request body is the Gson JSON of blogId, content and reason.
        String json = new Gson().toJson(model);
        OkUtil.postRequest(Api.EditBlog, EditImgArticleActivity.this, json, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Only flag 1 counts as success; the activity then reports RESULT_OK to its caller
                // and closes, while any other flag keeps it open with the edits intact.
                if (response.body().getFlag()==1){
                    showToast("上传成功");
                    setResult(RESULT_OK);
                    finish();
                }else{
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored before the request code is examined.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000:
                    insertImagesSync(data);
                    break;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void insertImagesSync(final Intent data) {
        showLoading("正在插入图片...");
        // The picked resource comes back as a serialized GetResourceListPrespone under the
        // fileData extra.
        GetResourceListPrespone g = (GetResourceListPrespone) data.getSerializableExtra("fileData");
        String thumb = g.getThumb();
        String url;
        // Both dates are parsed with the same pattern, so before() compares values produced the
        // same way.
        Date d1 = UploadArticleActivity.parseServerTime(g.getDate(), "yyyy-MM-dd hh:mm");
        Date d2 = UploadArticleActivity.parseServerTime("2019-08-06 00:00", "yyyy-MM-dd hh:mm");
        // Resources with no date that parses, and those dated before a fixed cutoff, always use
        // their raw path, even if they have a thumb.
        if (d1 == null || d1.before(d2)) {//旧数据
            url = Api.API_URL_ANYUN + g.getPath();
        } else {//新数据
            if (TextUtils.isEmpty(thumb)) {
                url = Api.API_URL_ANYUN + g.getPath();
            } else {
                // The thumb is a template whose {1} placeholder takes the size token; for example
                // thumb "/t/a_{1}.jpg" becomes API_URL_ANYUN + "/t/a_w1440.jpg".
                url = Api.API_URL_ANYUN + thumb.replace("{1}", "w1440");
            }
        }
        // The observable emits the already built URL once and then completes, so onNext inserts
        // exactly one image and onComplete then closes the loading dialog.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    emitter.onNext(url);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
                dismissLoading();
                showToast("图片插入成功");
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showToast("图片插入失败:" + e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is handed to BaseActivity's addDisposable.
                addDisposable(disposable);
            }

            @Override
            public void onNext(String imagePath) {
                // Runs on the main thread because of observeOn, so the editor is modified on the
                // UI thread.
                // measure(0,0) measures unconstrained; that measured width is what is passed to
                // insertImage.
                etNewContent.measure(0, 0);
                etNewContent.insertImage(imagePath, etNewContent.getMeasuredWidth());
            }
        });
    }

    /**
     * Concatenates the editor's blocks in order: a block with inputStr contributes that text
     * verbatim, otherwise a non-null imagePath becomes an img tag. For example, blocks [text "Hi",
     * image "a.jpg"] give Hi<img src="a.jpg"/>. If buildEditData or the loop throws, the text
     * built so far is returned, possibly empty.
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

    private void dealWithContent() {
        // Clearing first means a repeated load rebuilds the editor instead of appending a second
        // copy.
        etNewContent.clearAllLayout();
        showDataSync(myContent);

        etNewContent.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
            @Override
            public void onRtImageDelete(String imagePath) {
                // The toast is shown only when SDCardUtil.deleteFile reports that the file at that
                // path was deleted.
                if (!TextUtils.isEmpty(imagePath) && SDCardUtil.deleteFile(imagePath)) {
                    showToast("删除成功：" + imagePath);
                }
            }
        });
        etNewContent.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath) {
                try {
                    // Re-serializing the editor picks up images inserted after loading; note that
                    // this overwrites myContent.
                    myContent = getEditData();
                    if (!TextUtils.isEmpty(myContent)) {
                        List<String> stringList = StringUtils.getTextFromHtml(myContent, true);
                        if (!TextUtils.isEmpty(imagePath)) {
                            // indexOf gives -1 when the clicked path is not among the extracted
                            // paths, and that -1 is passed to show unchanged.
                            int index = stringList.indexOf(imagePath);
                            List<Uri> list = new ArrayList<>();
                            for (int i = 0; i < stringList.size(); i++) {
                                Uri uri = ImageUtils.getUriFromPath(stringList.get(i));
                                list.add(uri);
                            }
                            iwHelper.show(list, index);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Splitting runs on an io thread and every view change happens in the main-thread observer, so
     * segments are appended in the order showEditData emits them.
     */
    private void showDataSync(final String html) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                showEditData(emitter, html);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
                if (etNewContent != null) {
                    // A final empty text field is appended after the last segment, so there is
                    // always somewhere to type after a trailing image.
                    etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), "");
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("解析错误：图片不存在或已损坏");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(String text) {
                try {
                    if (etNewContent != null) {
                        // A segment counts as an image only when it contains both "<img" and
                        // "src="; an empty text field is added before each image, so consecutive
                        // images stay separated by editable fields.
                        if (text.contains("<img") && text.contains("src=")) {
                            String imagePath = StringUtils.getImgSrc(text);
                            etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), "");
                            etNewContent.addImageViewAtIndex(etNewContent.getLastIndex(), imagePath);
                        } else {
                            etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), text);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *  解析文本
     */
    protected void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
