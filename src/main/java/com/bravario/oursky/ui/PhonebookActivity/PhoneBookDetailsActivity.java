/*
 * Shows one contact passed in the "phoneBaookBean" intent extra: its name, its class label and a
 * list of its phone numbers, coloured by the stored skin setting. Tapping a number stores its
 * position and opens a confirm dialog. Confirming goes through
 * PhoneBookDetailsActivityPermissionsDispatcher, which ends in the no-argument callPhone() that
 * dials the number at that stored position. A long press copies the number to the clipboard. The
 * class row opens ClassifyManageActivity for result 1000 and posts the chosen class to the server,
 * and the edit button opens PhoneBookDetailsEditActivity for result 1002; either one returning
 * with RESULT_OK sets RESULT_OK on this activity too.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PhonebookDetailsAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.PhoneBaookBean;
import com.bravario.oursky.bean.PhoneBookClassBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the class for PermissionsDispatcher, whose dispatcher class in the same package supplies
 * callPhoneWithPermissionCheck and the result forwarding used below.
 */
@RuntimePermissions
public class PhoneBookDetailsActivity extends BaseActivity {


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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rv_phonebook)
    RecyclerView rvPhonebook;
    /**
     * The contact being shown: read once in init(), then handed to the edit screen and used for
     * the contact id in chooseClassForContact().
     */
    PhoneBaookBean phoneBaookBean;
    /**
     * Dial confirmation dialog built once in init(); each tap only swaps its message and shows it
     * again.
     */
    private AlertDialog mAlertDialog;
    PhonebookDetailsAdapter mAdapter;
    private AlertDialog.Builder builder;
    private int choice;
    /**
     * Adapter position of the last tapped number. callPhone() reads it after the dialog, and after
     * a permission request if one was needed, so it must be set before the dialog shows.
     */
    private int itemPosition;
    List<PhoneBookClassBean> phoneBookClassBeanList;
    /**
     * Class picked in ClassifyManageActivity; set in onActivityResult before
     * chooseClassForContact() reads its id and name.
     */
    PhoneBookClassBean phoneBookClassBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_book_details);
        ButterKnife.bind(this);
        phoneBookClassBeanList = new ArrayList<>();
        init();
    }

    private void init() {
        SharedPreUtils.getInstance(this).getSkin();
        // The skin setting is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException. Value 10 gets a white background with black text; any other value
        // gets a background resource from ResIdUtils with white text.
        int skin = Integer.valueOf(SharedPreUtils.getInstance(this).getSkin());
        if (skin == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tvName.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvClassify.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(skin)));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
            tvClassify.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        tvTitle.setText("联系人详情");
        tvRightTopBar.setText("编辑");
        tvRightTopBar.setVisibility(View.VISIBLE);
        // init() relies on the caller putting a contact under this key; without it the next line
        // fails with a NullPointerException.
        phoneBaookBean = (PhoneBaookBean) getIntent().getSerializableExtra("phoneBaookBean");
        tvName.setText(phoneBaookBean.getName());
        tvClassify.setText(phoneBaookBean.getClassName());
        // setCancelable(false) keeps the dialog open on back press or outside touch, so only its
        // two buttons close it.
        mAlertDialog = new AlertDialog.Builder(this).setTitle("拨打电话").setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dials at once if CALL_PHONE is already held; otherwise it asks for the
                        // permission, and the call then happens from onRequestPermissionsResult.
                        PhoneBookDetailsActivityPermissionsDispatcher.callPhoneWithPermissionCheck(PhoneBookDetailsActivity.this);
                    }
                }).create();
        // Rows come straight from the contact's phone list, so a row position indexes the same
        // string that callPhone() and the copy handler read.
        mAdapter = new PhonebookDetailsAdapter(R.layout.item_phonebook_class, phoneBaookBean.getPhones());
        mAdapter.isFirstOnly(false);
        rvPhonebook.setItemAnimator(new DefaultItemAnimator());
        rvPhonebook.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvPhonebook);
        rvPhonebook.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For a contact with numbers [A, B], tapping the second row stores 1 and shows B
                // as the dialog message.
                itemPosition = position;
                mAlertDialog.setMessage(mAdapter.getData().get(position));
                mAlertDialog.show();
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("Label", mAdapter.getData().get(position).toString().trim()));
                showToast("电话已复制到剪切板");
                // Returning true consumes the long press, so the tap listener does not also open
                // the dial dialog.
                return true;
            }
        });
    }

    /**
     * ACTION_CALL places the call without going through the dialer and needs the CALL_PHONE
     * permission, which the dispatcher checks first.
     */
    public void callPhone(String phoneNumber) {
        Intent phoneIntent = new Intent("android.intent.action.CALL");
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(phoneIntent);

    }

    /**
     * One handler serves the back button and the class row; the edit button is bound to the
     * no-argument overload further down.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.ll_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.ll_classify:
                // Request code 1000 is matched in onActivityResult to read the picked class.
                startActivityForResult(new Intent(this, ClassifyManageActivity.class), 1000);
                break;
        }
    }

    private void getAllClass() {
        OkUtil.getRequets(Api.GetAllClass, this, new JsonCallback<List<PhoneBookClassBean>>() {
            @Override
            public void onStart(Request<List<PhoneBookClassBean>, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<List<PhoneBookClassBean>> response) {
                if (response != null && response.body().size() > 0) {
                    phoneBookClassBeanList = response.body();

                } else {
                    showToast("加载失败");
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the dispatcher so that a granted CALL_PHONE request resumes the pending
        // dial.
        PhoneBookDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are handled; a cancelled picker or editor leaves this screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The picker is expected to return the class under this key. RESULT_OK is set
                    // before the request is sent, so it does not depend on how the request turns
                    // out.
                    phoneBookClassBean = (PhoneBookClassBean) data.getSerializableExtra("phoneBookClassBean");
                    setResult(RESULT_OK);
                    chooseClassForContact();
                    break;

                // The editor has already saved the contact, so this screen passes RESULT_OK on and
                // closes too, returning to its own caller.
                case 1002:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }

        }
    }

    /**
     * Sends the contact and class ids as query parameters of a POST. Only a response flag of 1
     * updates the class label; any other flag shows a failure toast. The loading indicator runs
     * from onStart to onFinish.
     */
    private void chooseClassForContact() {
        OkUtil.postRequest(Api.ChooseClassForContact+"?contactId="+phoneBaookBean.getId()+"&classId="+phoneBookClassBean.getId(), this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请稍等");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    tvClassify.setText(phoneBookClassBean.getName());

                } else {
                    showToast("设置失败");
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
     * Edit button: hands the same contact to the editor under the key it was received with, using
     * request code 1002.
     */
    @OnClick(R.id.tv_right_top_bar)
    public void onViewClicked() {
        Intent intent = new Intent(this, PhoneBookDetailsEditActivity.class);
        intent.putExtra("phoneBaookBean", phoneBaookBean);
        startActivityForResult(intent,1002);
    }

    /**
     * Target of the permission dispatcher: it runs only once CALL_PHONE is held, and it dials the
     * number at itemPosition.
     */
    @NeedsPermission("android.permission.CALL_PHONE")
    void callPhone() {
        callPhone(mAdapter.getData().get(itemPosition));
    }

}
