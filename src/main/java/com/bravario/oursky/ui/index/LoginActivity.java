/*
 * Checks that email and password are filled in, puts both, URL-encoded, into the Api.Login address
 * and sends it as a GET request. A loading dialog is shown in onStart and dismissed in onFinish,
 * so it closes after success and error alike. When the reply has flag 1, its data is stored
 * through SharedPreUtils and the authorization is also copied into Constants.AUTHORIZATION, which
 * later requests send as a header. Any other flag shows the server's message or a default toast.
 */
package com.bravario.oursky.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.LoginResponse;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.OurSkyActivity.SkyMineActivity;
import com.bravario.oursky.util.SharedPreUtils;

/**
 * 登录: email and password. A login stores the account for the other screens and opens the main
 * screen, or the admin screen for a super user.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvTitle.setText("登录");
    }

    @OnClick({R.id.iv_left_top_bar, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    private void login() {
        final String email = etEmail.getText().toString().trim();
        // The password is not trimmed, unlike the email, so spaces at either end are part of it.
        final String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast("请输入邮箱");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        String url = Api.Login.replace("{email}", Uri.encode(email)).replace("{password}", Uri.encode(password));
        OkUtil.getRequets(url, this, new JsonCallback<LoginResponse>() {
            @Override
            public void onStart(Request<LoginResponse, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在登录");
            }

            @Override
            public void onSuccess(Response<LoginResponse> response) {
                // Flag 1 is the only success; the reply's msg is shown when present, else a
                // default failure toast.
                if (response.body().getFlag() != 1) {
                    showToast(TextUtils.isEmpty(response.body().getMsg()) ? "登录失败" : response.body().getMsg());
                    return;
                }
                LoginResponse.DataBean data = response.body().getData();
                SharedPreUtils preUtils = SharedPreUtils.getInstance(LoginActivity.this);
                preUtils.saveAuthorization(data.getAuthorization());
                preUtils.saveAnUid(String.valueOf(data.getAnUid()));
                preUtils.saveIsenterprise(data.getIsEnterprise());
                preUtils.saveIsSuper(data.getIsSuper());
                preUtils.saveHeadpic(data.getHeadPic());
                preUtils.saveNickname(data.getName());
                preUtils.saveUserAccount(email, password);
                // Stored in the shared constant as well as the preferences, so requests in this
                // run carry it at once.
                Constants.AUTHORIZATION = data.getAuthorization();
                // isSuper is compared as the exact string True, so True opens SkyMineActivity and
                // anything else, including null, opens MainActivity.
                startActivity(new Intent(LoginActivity.this, "True".equals(data.getIsSuper()) ? SkyMineActivity.class : MainActivity.class));
                finish();
            }

            @Override
            public void onError(Response<LoginResponse> response) {
                // A network or parse error gives the same default toast as a rejected login.
                showToast("登录失败");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}
