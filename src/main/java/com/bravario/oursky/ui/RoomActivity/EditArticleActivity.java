/*
 * Screen that loads an existing article's text into an editor, lets the user change it, and posts
 * the new text back. onCreate binds the views, then init reads the blog id from the launching
 * Intent and sets up the top bar and the emoji panel. Only after that does getBlogContent fetch
 * the current text, so the id is set before it is sent. Tapping the right top-bar text calls
 * editBlog, which sends the editor content as JSON. When the server returns a success flag,
 * editBlog returns RESULT_OK to the caller and closes the screen.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.EditBlogModel;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.view.faceview.FaceViewArticle;

import java.util.HashMap;

public class EditArticleActivity extends BaseActivity {
    /**
     * Id of the article being edited. It is 0 when the launching Intent carries no blogId extra.
     */
    private int blogId;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.articlePublish_etTitle)
    TextView articlePublishEtTitle;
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
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_article);
        // This must follow setContentView so the annotated fields can be found in the inflated
        // layout, because init below dereferences them.
        ButterKnife.bind(this);

        init();
        getBlogContent();
    }

    private void init() {
        Intent intent = getIntent();
        // If the extra is absent, the default 0 is sent unchanged in both the load and the edit
        // requests.
        blogId = intent.getIntExtra("blogId",0);

        tvTitle.setText("编辑文章");

        tvRightTopBar.setText("提交");
        // The right-hand top-bar text acts as the submit button, so it is made visible here.
        tvRightTopBar.setVisibility(View.VISIBLE);

        /* 表情添加 */
        faceView.setEdit(articlePublishEtContent);
        // faceView is tied to the content editor and to the face icon, and it is also given the
        // title field.
        faceView.setBtnView(articlePublishIvAddFace);
        faceView.setHideToggle(articlePublishEtTitle);
    }

    @OnClick({R.id.iv_left_top_bar,R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        // Both handled ids come from the @OnClick list. Any other view id falls through and is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                editBlog();
                break;
        }
    }

    /**
     * 加载文章
     */
    private void getBlogContent(){
        // The numeric id is sent as a string parameter, for example 42 becomes "42".
        HashMap<String, String> param = new HashMap<>();
        param.put("blogId", blogId + "");

        OkUtil.getRequets(Api.GetBlogContent,this,param,new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // The editor text is replaced only when the flag is 1 and the data is non-empty.
                // Otherwise the editor keeps what it held and no message is shown.
                if (response.body().getFlag() == 1 && !TextUtils.isEmpty(response.body().getData())){
                    articlePublishEtContent.setText(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * 编辑文章
     */
    private void editBlog(){
        // This reads whatever the editor currently holds, even if loading has not finished or did
        // not fill it, so the text may be empty.
        String content = articlePublishEtContent.getText().toString();

        EditBlogModel model = new EditBlogModel();
        model.setBlogId(blogId);
        model.setContent(content);
        // The reason is always sent as an empty string from this screen.
        model.setReason("");

        String json = new Gson().toJson(model);

        OkUtil.postRequest(Api.EditBlog, this, json, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    showToast("上传成功");
                    // RESULT_OK tells the launching screen that the edit was accepted, just before
                    // this activity finishes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("提交失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs in onFinish, so the loading indicator is dismissed whether the submit
                // succeeded or failed.
                dismissLoading();
            }
        });
    }

}
