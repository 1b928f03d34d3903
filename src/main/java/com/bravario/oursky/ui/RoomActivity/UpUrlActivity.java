/*
 * Shows a link passed in the Intent and an editable title, and on submit posts the catalog id, the
 * edited title and the link as JSON to Api.AddLink. onCreate inflates the layout and binds the
 * views, then init reads the extras and creates the Gson that postAddLink needs. A loading dialog
 * is shown when the request starts and hidden when it finishes. A response with flag 1 sets
 * RESULT_OK, posts a RefreshUiEvent and closes the screen.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.LinkModel;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.RefreshUiEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;

import org.greenrobot.eventbus.EventBus;

public class UpUrlActivity extends BaseActivity {

    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.et_title)
    EditText etTitle;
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
    /**
     * Read once from the Intent and sent unchanged; title, by contrast, is replaced with the
     * edited text at submit time.
     */
    private String url;
    /**
     * Falls back to 0 when the Intent has no "catalogId" extra.
     */
    private int catalogId;
    private String title;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_url);
        // Must follow setContentView because the views are found in the inflated layout, and init
        // below uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("上传链接");
        // The right bar text is hidden by default in the shared top bar and serves as the submit
        // button here.
        tvRightTopBar.setVisibility(View.VISIBLE);
        tvRightTopBar.setText("提交");
        catalogId = getIntent().getIntExtra("catalogId", 0);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvUrl.setText(url);
        // Lets a long link scroll inside the text view rather than being cut off.
        tvUrl.setMovementMethod(ScrollingMovementMethod.getInstance());
        etTitle.setText(title);

        gson = new Gson();
    }

    /**
     * One handler for both bar controls; the view id chooses between going back and submitting.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                postAddLink();
                break;
        }
    }

    private void postAddLink() {
        // Surrounding whitespace is removed, so "  Notes " is sent as "Notes".
        title = etTitle.getText().toString().trim();
        LinkModel linkModel = new LinkModel();
        linkModel.setCatalog(catalogId);
        linkModel.setTitle(title);
        linkModel.setLink(url);
        String json = gson.toJson(linkModel);
        // The JSON body is posted, and the callback then receives start, success and finish events
        // in that order.
        OkUtil.postRequest(Api.AddLink, this, json, new JsonCallback<ResponseMessageStringData>() {

            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在创建");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Only flag 1 counts as created; any other flag leaves the screen open with its
                // input intact.
                if (response.body().getFlag() == 1) {
                    setResult(RESULT_OK);
                    // Tells any subscriber to refresh, passing the code 1000.
                    EventBus.getDefault().post(new RefreshUiEvent(1000));
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the dialog shown in onStart.
                dismissLoading();
            }
        });
    }
}
