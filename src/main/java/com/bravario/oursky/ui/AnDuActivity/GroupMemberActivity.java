/*
 * Shows the members of one group chat as a selectable list and removes the chosen ones. onCreate
 * binds the views, init styles the screen and wires the adapter, and then getGroupChatMemberList
 * fetches the members for the chatId taken from the launching intent. Tapping a row flips that
 * member's selection flag in the adapter's data. The right top bar button joins the selected ids
 * and posts them to the removal endpoint. A reply flag of 1 makes the activity return RESULT_OK
 * and close.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.os.Bundle;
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MemberListSelectAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    /**
     * Read from the "chatId" intent extra in init; it is 0 when the extra is missing and is sent
     * as-is in both requests.
     */
    Integer chatId;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    MemberListSelectAdapter mAdapter;
    /**
     * The last member list received from the server; set in onSuccess and handed to the adapter.
     */
    private List<MemberBean> memberBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        // init must run before the request, so that chatId is read and mAdapter exists by the time
        // the response arrives.
        init();
        getGroupChatMemberList();
    }

    private void init(){
        // A skin value of 10 gets a plain white background; every other value uses the drawable
        // that ResIdUtils maps it to.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        }else{
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
        }
        chatId = getIntent().getIntExtra("chatId",0);

        tvTitle.setText("移除成员");
        tvRightTopBar.setText("移除");
        tvRightTopBar.setVisibility(View.VISIBLE);

        mAdapter = new MemberListSelectAdapter(R.layout.item_member_select);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows this empty view whenever it has no data, for example before the list
        // loads or when the chat returns no members.
        View emptyLinearView = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(emptyLinearView);
        View headView = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mAdapter.addHeaderView(headView);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles only the tapped member's flag and redraws the list so the checked state
                // updates; nothing is sent to the server until the remove button is pressed.
                if(mAdapter.getData().get(position).isSelect()){
                    mAdapter.getData().get(position).setSelect(false);
                }else{
                    mAdapter.getData().get(position).setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                //移除
                emoveGroupChatMembers();
                break;
        }
    }

    private void getGroupChatMemberList(){
        Map<String, String> Kv = new HashMap<>();
        Kv.put("chatId", ""+chatId);
        // The loading dialog opens in onStart and closes in onFinish, which OkGo runs after both
        // success and error.
        OkUtil.getRequets(Api.GetGroupChatMemberList, this, Kv, new JsonCallback<List<MemberBean>>() {
            @Override
            public void onStart(Request<List<MemberBean>, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<List<MemberBean>> response) {
                memberBeanList = response.body();
                mAdapter.setNewData(memberBeanList);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Builds a comma-separated id string from the selected members in list order; for example,
     * selected ids 5 and 9 give "5,9". It then posts chatId and memberIds as query parameters.
     * memberIds stays null while nothing is selected, and that null is how the empty case is
     * detected.
     */
    private void emoveGroupChatMembers() {
        String memberIds = null;
        for(int i = 0;i < mAdapter.getData().size();i++){
            if(mAdapter.getData().get(i).isSelect()){
                if(memberIds == null){
                    memberIds = String.valueOf(mAdapter.getData().get(i).getId());
                }else{
                    memberIds = memberIds + "," + mAdapter.getData().get(i).getId();
                }
            }
        }
        // With no selection a toast is shown and no request is sent.
        if(memberIds == null){
            showToast("未选择成员");
            return;
        }
        OkUtil.postRequest(Api.RemoveGroupChatMembers+"?chatId="+ chatId + "&memberIds=" + memberIds, this,
                new JsonCallback<ResponseMessageStringData>() {
                    @Override
                    public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("正在移除");
                    }

                    @Override
                    public void onSuccess(Response<ResponseMessageStringData> response) {
                        // Only flag 1 counts as success, which sets RESULT_OK and finishes. Any
                        // other flag leaves the screen open with a failure toast.
                        if(response.body().getFlag()==1){
                            showToast("移除成功");
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            showToast("移除失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
    }


}
