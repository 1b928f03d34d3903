/*
 * Form for adding a single contact. It checks that the name and phone are filled, wraps them in a
 * PhonebookModel serialized to JSON with Gson, and posts it. On success it returns RESULT_OK and
 * closes; otherwise it shows a toast and keeps the form. init applies the saved skin as the
 * background, and the group row opens ClassifyActivity.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.bravario.oursky.bean.PhonebookModel;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneAddActivity extends BaseActivity {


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
    @BindView(R.id.iv_upload_pic)
    ImageView ivUploadPic;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_add);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The skin is stored as a string and parsed with Integer.valueOf, which throws
        // NumberFormatException if the value is not a decimal integer. ResIdUtils then maps the
        // number to a drawable.
        llBg.setBackgroundResource(ResIdUtils.getSkinResId(Integer.valueOf(SharedPreUtils.getInstance(this).getSkin())));
        tvTitle.setText("添加联系人");
        // The right-hand top-bar text is shown here and acts as the submit button, routed to
        // addOneCantact through onViewClicked.
        tvRightTopBar.setText("上传");
        tvRightTopBar.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar, R.id.ll_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                addOneCantact();
                break;
            case R.id.ll_classify:
                // Started with startActivity rather than for a result, so nothing selected there
                // comes back to this screen through onActivityResult.
                Intent intent1 = new Intent(this, ClassifyActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void addOneCantact() {
        // Both fields are trimmed, and the name is checked first, so when both are empty only the
        // name toast appears.
        String nameStr = etName.getText().toString().trim();
        String phoneStr = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            showToast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入电话号码");
            return;
        }

        // The model holds a list of phones, so the single number is wrapped. For example, "123"
        // becomes a one-element list ["123"].
        List<String> stringList = new ArrayList<>();
        stringList.add(phoneStr);
        PhonebookModel model = new PhonebookModel();
        model.setName(nameStr);
        model.setPhones(stringList);
        Gson gson = new Gson();
        String json = gson.toJson(model);

        // The Gson JSON is sent as the request body, unlike the group requests, which put their
        // data in the URL.
        OkUtil.postRequest(Api.AddOneCantact, this, json, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // A flag of 1 means saved; RESULT_OK tells the caller to refresh. Any other flag
                // leaves the form filled so the user can retry.
                if (response.body().getFlag() == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("提交失败");
                }
            }

            // Runs after success or error alike, so the loading dialog opened in onStart always
            // closes.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
