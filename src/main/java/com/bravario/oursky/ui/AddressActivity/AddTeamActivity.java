/*
 * Only the title and the confirm action differ from the parent screen. On confirm, the trimmed
 * name and the inherited parentId are posted as query parameters, and the screen closes with
 * RESULT_OK when the reply's flag is 1.
 */
package com.bravario.oursky.ui.AddressActivity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;

/**
 * Creates a team under the "parentId" extra, in the form and layout of AddDepartmentActivity.
 */
public class AddTeamActivity extends AddDepartmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("添加团队");
    }

    @Override
    public void onViewClicked(View view) {
        // Any other click, such as the back button, keeps the parent's handling.
        if (view.getId() != R.id.btn_confirm) {
            super.onViewClicked(view);
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("团队名称不能为空");
            return;
        }
        // The name is percent-encoded so characters such as & or spaces stay inside the parameter,
        // e.g. "R&D" becomes "R%26D"; parentId is appended as it is.
        OkUtil.postRequest(Api.AddTeam + "?parentId=" + parentId + "&name=" + Uri.encode(name), this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在创建");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Any flag other than 1 is reported as a failure, and the screen stays open for
                // another try.
                if (response.body().getFlag() == 1) {
                    showToast("创建成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast("创建失败");
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the loading dialog is closed either way.
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
