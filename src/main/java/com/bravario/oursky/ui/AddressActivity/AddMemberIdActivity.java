/*
 * Screen that adds a member, by a typed member id, to the organisation given by the organId intent
 * extra. It shares its layout with the add-manager screen and sets its own title. Confirm trims
 * the id, shows a toast when it is empty, and otherwise posts organId and memberId in the query
 * string of the add-member endpoint. A loading dialog covers the request. A returned id greater
 * than 0 sets RESULT_OK and closes the screen, and any other id leaves it open with a failure
 * toast.
 */
package com.bravario.oursky.ui.AddressActivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.AddMemberAndManageResponse;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;

import java.util.HashMap;

public class AddMemberIdActivity extends BaseActivity {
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
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.et_ID)
    AppCompatEditText etID;
    private String memberId;
    /**
     * getIntExtra returns 0 for a missing extra, so a launch without organId sends organId=0.
     */
    Integer organId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_id);
        // Binding needs the layout to be set first, and init depends on the bound tvTitle.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        tvTitle.setText("添加成员");
        organId = getIntent().getIntExtra("organId", 0);
    }


    /**
     * The back arrow finishes with the default canceled result, and confirm starts the request.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.btn_confirm:
                addMember();
                break;
        }
    }

    private void addMember() {
        // Trimming turns an all-space entry into an empty string, which the check below stops
        // before the request.
        memberId = etID.getText().toString().trim();
        if (TextUtils.isEmpty(memberId)) {
            showToast("部门名称不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("organId", organId + "");
        params.put("memberId", memberId);

        // Both values are concatenated into the URL, and memberId is used exactly as typed after
        // trimming.
        OkUtil.postRequest(Api.AddMember + "?organId=" + organId + "&memberId=" + memberId, AddMemberIdActivity.this, new JsonCallback<AddMemberAndManageResponse>() {

            @Override
            public void onSuccess(Response<AddMemberAndManageResponse> response) {
                AddMemberAndManageResponse successResult = response.body();
                // Success is decided by the id in the response body: for example an id of 12
                // closes the screen, while 0 shows the failure toast.
                if (successResult.getId() > 0) {
                    showToast("添加成功");
                    setResult(Activity.RESULT_OK); // 添加成功的结果
                    finish();
                } else {
                    showToast("添加失败");
                }
            }

            @Override
            public void onStart(Request<AddMemberAndManageResponse, ? extends Request> request) {
                super.onStart(request);
                // onFinish below closes this dialog after success or error.
                showLoading("正在创建");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
