/*
 * Shows one team: its name, its managers in a horizontal list and its members in a vertical list,
 * and opens a chat with a tapped person. onCreate calls init before getMemberList because init
 * reads companyId and teamBean from the intent and sets up both adapters, which the member request
 * then fills. A tap stores the chosen person in the MembersBean field. getChatIdByAnUid and its
 * callback read that field to request a chat id and start ChatMessagesActivity. Colours depend on
 * Constants.SKIN, and the rename button depends on the stored enterprise flag.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.bravario.oursky.adapter.AddressDepartmentAdapter;
import com.bravario.oursky.adapter.MemberListAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetChildDepartmentListResponse;
import com.bravario.oursky.bean.GetDepartmentAndTeamListResponse;
import com.bravario.oursky.bean.GetMemberListResponse;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.AnDuActivity.ChatMessagesActivity;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.HashMap;
import java.util.List;

public class TeamDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_rename)
    ImageButton btnRename;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.vw_one)
    View vwOne;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.vw_two)
    View vwTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.rv_team_leader)
    RecyclerView rvTeamLeader;


    /**
     * Both use MemberListAdapter with different item layouts: item_address_manages for the
     * horizontal managers row and item_address_member for the member list.
     */
    MemberListAdapter membersAdapter;
    MemberListAdapter managersAdapter;
    /**
     * The last person tapped in either list; the click listeners set it, and the chat request and
     * its reply read it.
     */
    GetMemberListResponse.DataBean.MembersBean MembersBean;
    AddressDepartmentAdapter departmentAdpter;


    GetChildDepartmentListResponse departmentListResponse;
    List<GetDepartmentAndTeamListResponse.DataBean.TeamBean> teamBeanList;
    /**
     * Last lists returned by GetMemberList, also given to the adapters.
     */
    List<GetMemberListResponse.DataBean.MembersBean> managesBeanList;
    List<GetMemberListResponse.DataBean.MembersBean> membersBeanList;
    GetDepartmentAndTeamListResponse.DataBean.TeamBean teamBean;

    /**
     * Company id from the intent, 0 if the extra is missing; it is sent with the member request.
     */
    int companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);
        ButterKnife.bind(this);
        init();
        getMemberList();
    }

    private void init() {
        // Skin 10 uses a white background with black labels. Any other skin uses its drawable from
        // ResIdUtils with white labels and name, and hides the two divider views.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tvOne.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvTwo.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvThree.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvOne.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTwo.setTextColor(getResources().getColor(R.color.colorWhite));
            tvThree.setTextColor(getResources().getColor(R.color.colorWhite));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
            vwOne.setVisibility(View.GONE);
            vwTwo.setVisibility(View.GONE);
        }
        // Only the exact string "False" hides rename; any other stored value keeps it visible.
        if (SharedPreUtils.getInstance(this).getIsenterprise().equals("False")) {
            btnRename.setVisibility(View.GONE);
        }

        companyId = getIntent().getIntExtra("companyId", 0);
        // teamBean must be in the intent; its name is used here and its id in getMemberList.
        teamBean = (GetDepartmentAndTeamListResponse.DataBean.TeamBean) getIntent().getSerializableExtra("teamBean");
        tvTitle.setText(teamBean.getName());
        tvName.setText(teamBean.getName());
        managersAdapter = new MemberListAdapter(R.layout.item_address_manages);
        // isFirstOnly(false) makes the adapter play its item animation each time a row appears,
        // not only the first time.
        managersAdapter.isFirstOnly(false);
        rvTeamLeader.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Managers are laid out side by side in one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTeamLeader.setLayoutManager(manager);
        rvTeamLeader.setAdapter(managersAdapter);

        membersAdapter = new MemberListAdapter(R.layout.item_address_member);
        membersAdapter.isFirstOnly(false);
        rvMember.setItemAnimator(new DefaultItemAnimator());
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(membersAdapter);


        managersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both listeners follow the same steps: take the tapped person, refuse a chat with
                // oneself, then ask for the chat id.
                MembersBean = managersAdapter.getData().get(position);
                // The stored AnUid string is compared with the id as text, so id 7 matches only a
                // stored value of "7".
                if (SharedPreUtils.getInstance(TeamDetailsActivity.this).getAnUid().equals(MembersBean.getId() + "")) {
                    showToast("不能与自己开启对话");
                    return;
                }
                getChatIdByAnUid();
            }
        });
        membersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MembersBean = membersAdapter.getData().get(position);
                if (SharedPreUtils.getInstance(TeamDetailsActivity.this).getAnUid().equals(MembersBean.getId() + "")) {
                    showToast("不能与自己开启对话");
                    return;
                }
                getChatIdByAnUid();
            }
        });

    }

    private void getChatIdByAnUid() {
        HashMap<String, String> map = new HashMap<>();
        // The id comes from MembersBean, the person saved by the most recent tap.
        map.put("anUid", MembersBean.getId() + "");
        OkUtil.getRequets(Api.GetChatIdByAnUid, this, map, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                // Shown in onStart and closed in onFinish, so the loading dialog goes away after
                // both success and error.
                showLoading("正在开启对话...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Only a flag of 1 counts as success; the data then holds the chat id as text.
                if (response.body().getFlag() == 1) {
                    String chatId = response.body().getData();
                    Intent intent = new Intent(TeamDetailsActivity.this, ChatMessagesActivity.class);
                    intent.putExtra("UserId", MembersBean.getId());
                    // Integer.valueOf parses the text, so the chat id must be a decimal integer
                    // such as "153".
                    intent.putExtra("ChatId", Integer.valueOf(chatId));
                    intent.putExtra("UserName", MembersBean.getName());
                    intent.putExtra("UserPic", MembersBean.getHeadImg());
                    // Started with request code 100; the extras give the chat screen the person's
                    // id, name and picture.
                    startActivityForResult(intent, 100);
                } else {
                    showToast("开启对话失败");
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void getMemberList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", companyId + "");
        // The team's id is sent as organId together with the company id.
        map.put("organId", teamBean.getId() + "");
        OkUtil.getRequets(Api.GetMemberList, this, map, new JsonCallback<GetMemberListResponse>() {
            @Override
            public void onSuccess(Response<GetMemberListResponse> response) {
                // Without data the method returns early, and both lists keep their current rows.
                if (response.body().getData() == null) {
                    return;
                }
                managesBeanList = response.body().getData().getManagers();
                membersBeanList = response.body().getData().getMembers();
                // setNewData replaces each adapter's rows with the fetched list.
                managersAdapter.setNewData(managesBeanList);
                membersAdapter.setNewData(membersBeanList);

            }
        });
    }


    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        // The top bar's left icon closes the screen.
        finish();
    }
}
