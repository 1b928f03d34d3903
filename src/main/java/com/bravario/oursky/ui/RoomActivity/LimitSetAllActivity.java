/*
 * Lets the user apply one set of permissions for a single resource to several already-selected
 * members at once and submit it to the server. onCreate binds the views and calls init, which
 * reads the member list and resource from the intent, uses the resource's extension to decide
 * which permission rows appear, applies the skin, and shows the members in a horizontal list.
 * Pressing the confirm text calls SetResPrivacyByWhole, which joins the member ids, copies every
 * checkbox state into a SetResPrivacyByWholeModel and posts it as JSON. When the reply's flag is
 * 1, it broadcasts a MainLayoutEvent, opens LimitDisplayActivity for the same resource and closes
 * this screen. init and the submit step both call getResType, so the rows shown and the type sent
 * come from the same rule.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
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
import com.bravario.oursky.adapter.MemberLimitAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.SetResPrivacyByWholeModel;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一设置权限
 */
public class LimitSetAllActivity extends BaseActivity {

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
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_isSee)
    TextView tvIsSee;
    @BindView(R.id.cbx_isSee)
    AppCompatCheckBox cbxIsSee;
    @BindView(R.id.tv_isCreate)
    TextView tvIsCreate;
    @BindView(R.id.cbx_isCreate)
    AppCompatCheckBox cbxIsCreate;
    @BindView(R.id.tv_isUp)
    TextView tvIsUp;
    @BindView(R.id.cbx_isUp)
    AppCompatCheckBox cbxIsUp;
    @BindView(R.id.tv_isPost)
    TextView tvIsPost;
    @BindView(R.id.cbx_isPost)
    AppCompatCheckBox cbxIsPost;
    @BindView(R.id.tv_isShare)
    TextView tvIsShare;
    @BindView(R.id.cbx_isShare)
    AppCompatCheckBox cbxIsShare;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_isSee)
    LinearLayout llIsSee;
    @BindView(R.id.ll_isCreate)
    LinearLayout llIsCreate;
    @BindView(R.id.ll_isUp)
    LinearLayout llIsUp;
    @BindView(R.id.ll_isPost)
    LinearLayout llIsPost;
    @BindView(R.id.ll_isShare)
    LinearLayout llIsShare;
    @BindView(R.id.tv_isEdit)
    TextView tvIsEdit;
    @BindView(R.id.cbx_isEdit)
    AppCompatCheckBox cbxIsEdit;
    @BindView(R.id.ll_isEdit)
    LinearLayout llIsEdit;
    @BindView(R.id.tv_isCheck)
    TextView tvIsCheck;
    @BindView(R.id.cbx_isCheck)
    AppCompatCheckBox cbxIsCheck;
    @BindView(R.id.ll_isCheck)
    LinearLayout llIsCheck;

    /**
     * Read in init from the "memberBeanList" intent extra; the id string sent to the server
     * follows the order of this list.
     */
    List<MemberBean> memberBeanList;//已选中成员列表
    /**
     * Read in init from the "resourceBean" intent extra; its extension picks the type and icon,
     * its id is sent, and it is passed on to LimitDisplayActivity after a successful submit.
     */
    private GetResourceListPrespone resourceBean;//点击页面对应资源
    MemberLimitAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_set_all);
        // Binding has to happen before init, because init uses every bound view field.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Unchecked casts: the caller must put these two Serializable extras under exactly these
        // keys.
        memberBeanList = (List<MemberBean>) getIntent().getSerializableExtra("memberBeanList");
        resourceBean = (GetResourceListPrespone) getIntent().getSerializableExtra("resourceBean");
        // Example: ".catalog" gives 0 and hides the edit and check rows; ".blog" gives 2 and hides
        // create, post and upload; any other extension gives 1 and leaves only see and share. The
        // match is case-sensitive, so ".Catalog" gives 1.
        Integer resType = getResType(resourceBean.getExtension());
        // See starts checked. Its listener is attached further down, so this call does not run it.
        cbxIsSee.setChecked(true);
        if (resType == 0) {
            llIsEdit.setVisibility(View.GONE);
            llIsCheck.setVisibility(View.GONE);
        } else if (resType == 2) {
            llIsCreate.setVisibility(View.GONE);
            llIsPost.setVisibility(View.GONE);
            llIsUp.setVisibility(View.GONE);
        } else {
            llIsCreate.setVisibility(View.GONE);
            llIsPost.setVisibility(View.GONE);
            llIsUp.setVisibility(View.GONE);
            llIsEdit.setVisibility(View.GONE);
            llIsCheck.setVisibility(View.GONE);
        }
        // Skin 10 uses a white background and keeps the default text colours. Every other skin
        // uses its own background drawable, so the name and all row labels are switched to white.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
            tvIsSee.setTextColor(getResources().getColor(R.color.colorWhite));
            tvIsCreate.setTextColor(getResources().getColor(R.color.colorWhite));
            tvIsUp.setTextColor(getResources().getColor(R.color.colorWhite));
            tvIsPost.setTextColor(getResources().getColor(R.color.colorWhite));
            tvIsShare.setTextColor(getResources().getColor(R.color.colorWhite));
            tvIsEdit.setTextColor(getResources().getColor(R.color.colorWhite));
            tvIsCheck.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // The extension is lowercased for the icon lookup only; getResType still compares the
        // original case.
        imgPic.setImageResource(ResIdUtils.getPictureResId(resourceBean.getExtension().toLowerCase()));
        tvName.setText(resourceBean.getCustomName());
        tvTitle.setText("统一设置权限");
        tvRightTopBar.setText("确定");
        tvRightTopBar.setVisibility(View.VISIBLE);

        // Shows the selected members read-only in a single horizontal row. isFirstOnly(false) lets
        // the adapter run its item animation each time, not only the first.
        mAdapter = new MemberLimitAdapter(R.layout.item_address_manages);
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(memberBeanList);

        // Unchecking See makes the other checkboxes INVISIBLE, which keeps their layout space so
        // the rows don't shift. Their checked state is not changed, and the submit step still
        // reads it.
        cbxIsSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbxIsCreate.setVisibility(View.VISIBLE);
                    cbxIsUp.setVisibility(View.VISIBLE);
                    cbxIsShare.setVisibility(View.VISIBLE);
                    cbxIsPost.setVisibility(View.VISIBLE);
                    cbxIsEdit.setVisibility(View.VISIBLE);
                    cbxIsCheck.setVisibility(View.VISIBLE);
                } else {
                    cbxIsCreate.setVisibility(View.INVISIBLE);
                    cbxIsUp.setVisibility(View.INVISIBLE);
                    cbxIsShare.setVisibility(View.INVISIBLE);
                    cbxIsPost.setVisibility(View.INVISIBLE);
                    cbxIsEdit.setVisibility(View.INVISIBLE);
                    cbxIsCheck.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * The back icon closes the screen without saving; the confirm text submits.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                SetResPrivacyByWhole();
                break;
        }
    }

    /**
     * Joins the member ids with commas, for example ids 5, 8 and 13 become "5,8,13". With an empty
     * list userids stays null, and Gson by default leaves null fields out of the JSON.
     */
    private void SetResPrivacyByWhole() {
        String userids = null;
        for (int i = 0; i < memberBeanList.size(); i++) {
            if (i == 0) {
                userids = memberBeanList.get(i).getId() + "";
            } else
                userids += "," + memberBeanList.get(i).getId();
        }
        SetResPrivacyByWholeModel setResPrivacyByWholeModel = new SetResPrivacyByWholeModel();
        SetResPrivacyByWholeModel.PrivacyBean privacyBean = new SetResPrivacyByWholeModel.PrivacyBean();
        setResPrivacyByWholeModel.setResId(resourceBean.getId());
        // Uses getResType again so the server gets the same type that chose the visible rows.
        setResPrivacyByWholeModel.setResType(getResType(resourceBean.getExtension()));
        setResPrivacyByWholeModel.setUserIds(userids);
        privacyBean.setIsSee(cbxIsSee.isChecked());
        privacyBean.setIsCreate(cbxIsCreate.isChecked());
        privacyBean.setIsUp(cbxIsUp.isChecked());
        privacyBean.setIsPost(cbxIsPost.isChecked());
        privacyBean.setIsShare(cbxIsShare.isChecked());
        privacyBean.setIsEdit(cbxIsEdit.isChecked());
        // The check row's checkbox fills the model's isReview field.
        privacyBean.setIsReview(cbxIsCheck.isChecked());
        setResPrivacyByWholeModel.setPrivacy(privacyBean);
        String json = new Gson().toJson(setResPrivacyByWholeModel);
        // onStart shows the loading dialog and onFinish dismisses it, so the dialog closes after
        // the reply is handled.
        OkUtil.postRequest(Api.SetResPrivacyByWhole, this, json, new JsonCallback<ResponseMessageStringData>() {

            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Only flag 1 counts as success. Any other flag shows a failure toast and keeps
                // this screen open so the user can submit again.
                if (response.body().getFlag() == 1) {
                    // The event is posted before navigating so listeners update while the new
                    // screen opens.
                    EventBus.getDefault().post(new MainLayoutEvent(false,true,0));
                    showToast("设置成功");
                    Intent intent=new Intent(LimitSetAllActivity.this,LimitDisplayActivity.class);
                    intent.putExtra("resourceBean",resourceBean);
                    startActivity(intent);
                    finish();
                } else
                    showToast("设置失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

        });
    }

    // 0: catalog, 2: blog, 1: any other resource
    private Integer getResType(String extension) {
        // extension must be non-null, because equals is called on it directly.
        Integer catalog;
        if (extension.equals(".catalog")) {
            catalog = 0;
        } else if (extension.equals(".blog")) {
            catalog = 2;
        } else
            catalog = 1;
        return catalog;
    }

}
