/*
 * Shows one resource and its chosen members, lets the user tick seven permission flags per member,
 * and saves them in one batch request. The resource and member list arrive as intent extras. init
 * fills the header and sets every member visible, and checkbox clicks write straight into the
 * adapter's MemberBean rows. The confirm text reads those rows back into a BatchSetResPrivacyModel
 * and posts it as JSON. On success it broadcasts a MainLayoutEvent and replaces this screen with
 * LimitDisplayActivity. The set-all text passes the data to LimitSetAllActivity instead.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MemberLimitSetAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.BatchSetResPrivacyModel;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LimitSetActivity extends BaseActivity {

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
    @BindView(R.id.tv_setAll)
    TextView tvSetAll;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;



    /**
     * Its rows are MemberBean objects; the checkbox handler writes flags into them and the save
     * step reads them back.
     */
    MemberLimitSetAdapter mAdapter;
    List<MemberBean> memberListSelect;
    List<MemberBean> memberBeanList;
    private GetResourceListPrespone resourceBean;
    /**
     * Rebuilt on every confirm press and holds the last payload sent.
     */
    BatchSetResPrivacyModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_set);
        // Binding must follow setContentView so the view fields exist before init touches them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //设置页面皮肤
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // Both extras must be present: the member list is iterated and the resource dereferenced
        // below with no null check.
        memberBeanList = (List<MemberBean>) getIntent().getSerializableExtra("memberListSelect");
        resourceBean= (GetResourceListPrespone) getIntent().getSerializableExtra("resourceBean");
        // Resource type handed to the adapter, from getResType; for example, a ".blog" extension
        // gives 2.
        Integer resType=getResType(resourceBean.getExtension());
        tvName.setText(resourceBean.getCustomName());
        // The picture lookup lowercases the extension, while getResType compares it exactly as
        // given.
        imgPic.setImageResource(ResIdUtils.getPictureResId(resourceBean.getExtension().toLowerCase()));
        tvTitle.setText("权限设置");
        tvRightTopBar.setText("确定");
        tvRightTopBar.setVisibility(View.VISIBLE);
        //初始mAdapter
        mAdapter = new MemberLimitSetAdapter(R.layout.item_limit_set_member,resType);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the recycler's parent without attaching, so its layout params resolve
        // while the adapter decides when to show it.
        View view = this.getLayoutInflater().inflate(R.layout.empty_data_activity,
                (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(view);
        mRecycler.setAdapter(mAdapter);
        // Every member starts with view permission on; the other six flags keep whatever the
        // incoming beans carried.
        for (int i=0;i< memberBeanList.size();i++){
           memberBeanList.get(i).setIsSee(true);
        }
        mAdapter.setNewData(memberBeanList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any view this listener receives must be a checkbox, because the cast runs before
                // the switch on its id.
                AppCompatCheckBox CB= (AppCompatCheckBox) view;
                // Each checkbox id sets one flag on the bean at this position to the box's new
                // checked state; cbx_isCheck drives the review flag.
                switch (view.getId()){
                    case R.id.cbx_isSee:
                    if(((AppCompatCheckBox) view).isChecked()){
                        mAdapter.getData().get(position).setIsSee(true);
                    }else {
                        mAdapter.getData().get(position).setIsSee(false);
                    }
                    break;
                    case R.id.cbx_isCreate:
                        if(CB.isChecked()){
                            mAdapter.getData().get(position).setIsCreate(true);
                        }else {
                            mAdapter.getData().get(position).setIsCreate(false);
                        }
                        break;
                    case R.id.cbx_isUp:
                        if(CB.isChecked()){
                            mAdapter.getData().get(position).setIsUp(true);
                        }else {
                            mAdapter.getData().get(position).setIsUp(false);
                        }
                        break;
                    case R.id.cbx_isPost:
                        if(CB.isChecked()){
                            mAdapter.getData().get(position).setIsPost(true);
                        }else {
                            mAdapter.getData().get(position).setIsPost(false);
                        }
                        break;
                    case R.id.cbx_isEdit:
                        if(CB.isChecked()){
                            mAdapter.getData().get(position).setIsEdit(true);
                        }else {
                            mAdapter.getData().get(position).setIsEdit(false);
                        }
                        break;
                    case R.id.cbx_isCheck:
                        if(CB.isChecked()){
                            mAdapter.getData().get(position).setIsReview(true);
                        }else {
                            mAdapter.getData().get(position).setIsReview(false);
                        }
                        break;
                    case R.id.cbx_isShare:
                        if(CB.isChecked()){
                            mAdapter.getData().get(position).setIsShare(true);
                        }else {
                            mAdapter.getData().get(position).setIsShare(false);
                        }
                        break;
                        default:
                            break;
                }
             // Redraws every row after any child click, including ids that match no case.
             mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar, R.id.tv_setAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
               // Closes without saving; unsaved ticks are lost with this screen.
               finish();
                break;
            case R.id.tv_right_top_bar:
                //保存资源权限
                model=new BatchSetResPrivacyModel();
                List<BatchSetResPrivacyModel.PrivacyListBean> privacyListBeanList=new ArrayList<>();
                for (int i=0;i<mAdapter.getData().size();i++){
                    BatchSetResPrivacyModel.PrivacyListBean bean=new BatchSetResPrivacyModel.PrivacyListBean();
                    bean.setUserId(mAdapter.getItem(i).getId());
                    bean.setIsSee(mAdapter.getItem(i).isIsSee());
                    bean.setIsCreate(mAdapter.getItem(i).isIsCreate());
                    bean.setIsUp(mAdapter.getItem(i).isIsUp());
                    bean.setIsPost(mAdapter.getItem(i).isIsPost());
                    bean.setIsEdit(mAdapter.getItem(i).isIsEdit());
                    bean.setIsReview(mAdapter.getItem(i).isIsReview());
                    bean.setIsShare(mAdapter.getItem(i).isIsShare());
                    privacyListBeanList.add(bean);
                }
                model.setResId(resourceBean.getId());
                // Recomputed from the extension the same way init did, so the adapter and the
                // request agree on the type.
                model.setResType(getResType(resourceBean.getExtension()));
                model.setPrivacyList(privacyListBeanList);
                batchSetResPrivacy(model);
                break;
            case R.id.tv_setAll:
                // Passes the member list and resource on, then finishes so Back from the next
                // screen does not return here.
                Intent intent=new Intent(this,LimitSetAllActivity.class);
                intent.putExtra("memberBeanList", (Serializable) memberBeanList);
                intent.putExtra("resourceBean",resourceBean);
                startActivity(intent);
                finish();


                break;
        }
    }

    /**
     * Maps an extension to a numeric resource type. Exactly ".catalog" gives 0 and exactly ".blog"
     * gives 2. Anything else, such as ".pdf" or ".Blog", gives 1. A null name throws a
     * NullPointerException.
     */
    private Integer getResType(String resName) {
        Integer resType;
        if (resName.equals(".catalog")) {
            resType = 0;
        } else if (resName.equals(".blog")) {
            resType = 2;
        } else {
            resType = 1;
        }
        return resType;
    }
    private void batchSetResPrivacy(BatchSetResPrivacyModel model) {
        Gson gson=new Gson();
        // The whole model, resource id, type and the privacy list, becomes one JSON body.
        String  jsonData= gson.toJson(model);
        OkUtil.postRequest(Api.BatchSetResPrivacy, this,  jsonData,
                new JsonCallback<ResponseMessageStringData>() {
                    @Override
                    public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                        super.onStart(request);
                        // The loading indicator covers the request; onFinish closes it.
                        showLoading("正在提交");
                    }

                    @Override
                    public void onSuccess(Response<ResponseMessageStringData> response) {
                        // Only flag 1 counts as success; any other value shows the failure toast
                        // and leaves the screen open for another try.
                        if (response.body().getFlag() == 1) {
                            // Notifies EventBus subscribers before this screen is replaced.
                            EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));
                            showToast("设置成功");
                            // After a successful save, the display screen for the same resource
                            // takes over and this one finishes.
                            Intent intent=new Intent(LimitSetActivity.this,LimitDisplayActivity.class);
                            intent.putExtra("resourceBean",resourceBean);
                            startActivity(intent);
                            finish();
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
}
