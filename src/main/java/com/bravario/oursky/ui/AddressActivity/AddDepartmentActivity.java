/*
 * Screen that creates a department under a parent given by the launching intent. onCreate inflates
 * the layout, binds the views through ButterKnife and then runs init, which sets the title and
 * reads parentId. A tap on confirm trims the typed name, stops with a toast when it is empty, and
 * posts parentId and the name to the add-department endpoint. The JSON callback shows a loading
 * dialog on start and hides it on finish. Only a response flag of 1 sets RESULT_OK and closes the
 * screen, so the caller can tell a new department from a back press, which finishes with the
 * default canceled result.
 */
package com.bravario.oursky.ui.AddressActivity;

import android.app.Activity;
import android.net.Uri;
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
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;

import java.util.HashMap;

public class AddDepartmentActivity extends BaseActivity {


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
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    private String name;
    /**
     * Boxed from the int extra; it is 0 when the intent carries no parentId, and that 0 is still
     * sent in the request.
     */
    Integer parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_department);
        // Binding has to follow setContentView, because it looks the annotated views up in the
        // inflated layout, and init needs tvTitle to be bound already.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        tvTitle.setText("添加部门");
        parentId = getIntent().getIntExtra("parentId", 0);
    }


    /**
     * The back arrow and the confirm button both arrive here, and the switch tells them apart by
     * view id.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.btn_confirm:
                addDepartment();
                break;
        }
    }

    private void addDepartment() {
        // Trimming makes input of only spaces count as empty: "   " becomes "" and is stopped by
        // the toast below before any request is made.
        name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("部门名称不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("parentId", parentId + "");
        params.put("name", name);

        // parentId and name are carried in the query string, the name escaped so '&' and '+' stay in it.
        OkUtil.postRequest(Api.AddDepartment + "?parentId=" + parentId + "&name=" + Uri.encode(name), AddDepartmentActivity.this, new JsonCallback<ResponseMessageStringData>() {

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                ResponseMessageStringData messageData = response.body();
                // A flag of 1 is the only success case; any other value keeps the screen open so
                // the user can try again.
                if (messageData.getFlag() == 1) {
                    showToast("创建成功");
                    setResult(Activity.RESULT_OK); // 创建成功的结果
                    finish();
                } else {
                    showToast("创建失败");
                }
            }

            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                // This pairs with dismissLoading in onFinish, which runs after success or error,
                // so the dialog closes either way.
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
