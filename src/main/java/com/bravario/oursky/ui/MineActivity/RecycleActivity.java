/*
 * Shows the server's recycle bin list and lets the user restore selected entries, delete them for
 * good, or clear the whole bin. onCreate binds views, builds the list and the confirmation dialog
 * in init, then loads data with getRecycleBinList. Each adapter item carries its own selected
 * flag. The bottom bar (llBottom) slides up when something is selected. The top-left text button,
 * Back and each successful server action clear every flag, hide the bar and reload the list. Every
 * request shows a loading indicator in onStart and hides it in onFinish.
 */
package com.bravario.oursky.ui.MineActivity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.bravario.oursky.adapter.RecycleListAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.RecycleBinListResponse;
import com.bravario.oursky.bean.ResponseMessageData;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;

import java.util.ArrayList;
import java.util.List;

public class RecycleActivity extends BaseActivity {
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
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_recover)
    ImageView ivRecover;
    @BindView(R.id.tv_recover)
    TextView tvRecover;
    @BindView(R.id.ll_btn_recover)
    LinearLayout llBtnRecover;
    @BindView(R.id.iv_delect)
    ImageView ivDelect;
    @BindView(R.id.tv_delect)
    TextView tvDelect;
    @BindView(R.id.ll_btn_delect)
    LinearLayout llBtnDelect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;
    /**
     * Its getData() list decides which entries exist and which are selected; every batch action
     * builds its request from it.
     */
    RecycleListAdapter mAdapter;
    /**
     * Replaced with each loaded response body and passed to the adapter; the other methods read
     * the adapter's data rather than this field.
     */
    List<RecycleBinListResponse> responseList;
    /**
     * Built once in init. The clear button shows it only when the list has entries, and its
     * confirm button starts aKeyClear.
     */
    private AlertDialog mAlertDialog;

    /**
     * One handler for all six bound click sources; each id maps to a single action.
     */
    @OnClick({R.id.iv_left_top_bar,R.id.tv_left_top_bar,R.id.tv_right_top_bar,R.id.ll_btn_recover,R.id.ll_btn_delect,R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
                // The top-left text button acts as "cancel" while selecting. selectedAllClear
                // already calls startAnimDown, so this second call finds llBottom GONE and only
                // makes btnClear visible again.
                case R.id.tv_left_top_bar:
                selectedAllClear();
                    startAnimDown();
                    break;
                case R.id.tv_right_top_bar:
                    selectedAll();
                    break;
                case R.id.ll_btn_recover:
                    cancelDel();
                    break;
                case R.id.ll_btn_delect:
                   delRecycle();
                    break;
                // With an empty list no dialog is shown; a toast says there is nothing to clear.
                case R.id.btn_clear:
                    if(mAdapter.getData().size()>0){
                        mAlertDialog.show();
                    }else {
                        showToast("暂无数据可清空");
                    }
                    break;

        }
    }

    /**
     * Order matters: ButterKnife.bind must run before init touches bound views, and init must
     * create mAdapter before the list request's callback calls setNewData on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle);
        ButterKnife.bind(this);
        init();
        getRecycleBinList();
    }

    /**
     * Sets the skin background, builds the clear dialog, sets the toolbar texts and wires the list
     * with its empty view and checkbox listener.
     */
    private void init() {
        // 皮肤 10 使用白色背景
        if (Constants.SKIN==10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
        }
        // Not cancelable, so only its two buttons close it; the positive button calls aKeyClear.
        mAlertDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("一键清空回收站")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        aKeyClear();
                    }
                }).create();
        btnClear.setVisibility(View.VISIBLE);
        tvTitle.setText("回收站");
        tvLeftTopBar.setText("取消");
        tvRightTopBar.setText("全选");
        tvRightTopBar.setVisibility(View.VISIBLE);
        responseList = new ArrayList<>();
        mAdapter = new RecycleListAdapter(R.layout.item_mine_recycle);
        // false lets the adapter's item animation run each time a row appears, not only on first
        // display.
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecycler);
        // The RecyclerView's parent is passed only for layout params (attachToRoot is false); the
        // adapter shows this view while its data is empty.
        View view=getLayoutInflater().inflate(R.layout.empty_data_activity,(ViewGroup)mRecycler.getParent(),false);
        mAdapter.setEmptyView(view);
        mRecycler.setAdapter(mAdapter);
        // The clicked child is cast to AppCompatCheckBox, and its new checked state is copied into
        // the item's selected flag. Checking a box enters selection mode and shows the bottom bar.
        // Unchecking leaves the bar up even if nothing stays selected.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                tvLeftTopBar.setVisibility(View.VISIBLE);
                ivLeftTopBar.setVisibility(View.GONE);
                if (((AppCompatCheckBox) view).isChecked()) {
                    mAdapter.getData().get(position).setSelected(true);
                    startAnimUp();
                } else {
                    mAdapter.getData().get(position).setSelected(false);
                }
            }
        });
    }

    /**
     * Fetches the full bin list; on success it replaces the adapter's data, which also drives the
     * empty view.
     */
    private void getRecycleBinList() {
        OkUtil.getRequets(Api.GetRecycleBinList, this, new JsonCallback<List<RecycleBinListResponse>>() {
            @Override
            public void onStart(Request<List<RecycleBinListResponse>, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<List<RecycleBinListResponse>> response) {
                responseList = response.body();
                mAdapter.setNewData(responseList);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    // 打开选择
    private void startAnimUp() {
        // The clear-all button and the bottom bar are never shown together. The GONE check keeps
        // the slide-in from replaying when a second item is checked.
        btnClear.setVisibility(View.GONE);
        if (View.GONE == llBottom.getVisibility()) {
            llBottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    // 关闭选择
    private void startAnimDown() {
        btnClear.setVisibility(View.VISIBLE);
        // The VISIBLE check makes repeat calls harmless, e.g. selectedAllClear followed by
        // startAnimDown.
        if (llBottom.getVisibility() == View.VISIBLE) {
            llBottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves selection mode: restores the back icon, unselects every item, and calls
     * notifyDataSetChanged so the checkboxes redraw (only the model flags changed), then hides the
     * bar.
     */
    private void selectedAllClear() {
        ivLeftTopBar.setVisibility(View.VISIBLE);
        tvLeftTopBar.setVisibility(View.GONE);
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setSelected(false);
        }
        mAdapter.notifyDataSetChanged();
        startAnimDown();
    }

    /**
     * Selects every item and enters selection mode. With an empty list the loop does nothing, but
     * the bottom bar still slides up.
     */
    private void selectedAll() {
        ivLeftTopBar.setVisibility(View.GONE);
        tvLeftTopBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setSelected(true);
        }
        mAdapter.notifyDataSetChanged();
        startAnimUp();
    }

    /**
     * Restores the selected entries. Their ids are joined with commas and sent as the ids query
     * parameter of BatchCancelDel; e.g. selected ids 3 and 7 give "?ids=3,7".
     */
    private void cancelDel() {
        if(mAdapter.getData().size()==0){
            return;
        }
        // Starting empty lets the isEmpty check append the first id without a leading comma.
        String ids="";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelected()) {
                if(TextUtils.isEmpty(ids)){
                    ids=ids+mAdapter.getData().get(i).getId();
                }else {
                    ids=ids+","+mAdapter.getData().get(i).getId();
                }
            }
        }
        OkUtil.getRequets(Api.BatchCancelDel + "?ids=" + ids, this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请稍等");
            }

            // Unlike delete and clear, the body's flag is not checked here. Any successful
            // response resets the selection and reloads the list.
            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                selectedAllClear();
                llBottom.startAnimation(AnimationUtils.loadAnimation(RecycleActivity.this, R.anim.push_bottom_out));
                llBottom.setVisibility(View.GONE);
                getRecycleBinList();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Permanently deletes the selected entries. ids are joined as in cancelDel, but ids starts
     * null and the method returns without a request when nothing is selected.
     */
    private void delRecycle() {
        if(mAdapter.getData().size()==0){
            return;
        }
        String ids=null;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelected()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = String.valueOf(mAdapter.getData().get(i).getId());
                } else {
                    ids = ids + "," + mAdapter.getData().get(i).getId();
                }
            }
        }
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        OkUtil.getRequets(Api.BatchDelRecycle + "?ids=" + ids, this, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请稍等");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                // Only flag 1 counts as success. Any other value shows a toast and keeps the
                // selection and the current list.
                if(response.body().getFlag()==1){
                    showToast("删除成功");
                    selectedAllClear();
                    llBottom.startAnimation(AnimationUtils.loadAnimation(RecycleActivity.this, R.anim.push_bottom_out));
                    llBottom.setVisibility(View.GONE);
                    getRecycleBinList();
                }else {
                    showToast("请求失败");
                }

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Clears the whole bin on the server with no ids. It runs only from the dialog's confirm
     * button, which the clear button shows only when the list is non-empty.
     */
    private void aKeyClear() {
        OkUtil.getRequets(Api.ClearRecycleBin, this, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请稍等");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                if(response.body().getFlag()==1){
                    showToast("清空成功");
                    selectedAllClear();
                    llBottom.startAnimation(AnimationUtils.loadAnimation(RecycleActivity.this, R.anim.push_bottom_out));
                    llBottom.setVisibility(View.GONE);
                    getRecycleBinList();
                }else {
                    showToast("清空失败");
                }

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the bottom bar is up, Back only leaves selection mode; a second press closes the
        // activity.
        if(llBottom.getVisibility()==View.VISIBLE){
            selectedAllClear();
            llBottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
            llBottom.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }

    }
}
