/*
 * Shows one department: its child departments in a three-column grid, its managers in a horizontal
 * row and its members in a vertical list. The user can drill into a child department or start a
 * chat with a person. onCreate runs init, which reads the "companyId" and "departBean" extras,
 * before firing two independent requests whose callbacks fill the adapters in whichever order they
 * return. Tapping a child department opens another instance of this same screen; tapping a person
 * stores them in MembersBean and asks the server for a chat id before opening the chat screen.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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

public class DepartmentDetailsActivity extends BaseActivity {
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
    @BindView(R.id.rv_department)
    RecyclerView rvDepartment;
    @BindView(R.id.rv_team_leader)
    RecyclerView rvTeamLeader;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.vw_one)
    View vwOne;
    @BindView(R.id.btn_rename)
    ImageButton btnRename;
    @BindView(R.id.vw_two)
    View vwTwo;
    List<GetMemberListResponse.DataBean.MembersBean> managesBeanList;
    List<GetMemberListResponse.DataBean.MembersBean> membersBeanList;
    List<GetDepartmentAndTeamListResponse.DataBean.DepartBean> departmentList;
    MemberListAdapter managersAdapter;
    AddressDepartmentAdapter departmentAdpter;
    GetChildDepartmentListResponse departmentListResponse;
    MemberListAdapter membersAdapter;
    GetDepartmentAndTeamListResponse.DataBean.DepartBean departBean;
    int companyId;
    /**
     * Holds the person last tapped in either people list. getChatIdByAnUid reads it both to build
     * its request and, later, to fill the chat screen's extras.
     */
    private GetMemberListResponse.DataBean.MembersBean MembersBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_details);
        ButterKnife.bind(this);
        init();
        // Both loaders depend on companyId and departBean set in init, so they must follow it;
        // they do not depend on each other.
        getChildDepartmentList();
        getMemberList();
    }

    private void init() {
        // SKIN 10 keeps a white background and black headings with the dividers visible. Any other
        // value uses the skin drawable from ResIdUtils, turns the headings and the department name
        // white, and hides both dividers.
        if (Constants.SKIN == 10) {
            llBg.setBackground(this.getResources().getDrawable(R.color.colorWhite));
            tvOne.setTextColor(this.getResources().getColor(R.color.textColorBlack));
            tvTwo.setTextColor(this.getResources().getColor(R.color.textColorBlack));
            tvThree.setTextColor(this.getResources().getColor(R.color.textColorBlack));
        } else {
            llBg.setBackground(this.getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvOne.setTextColor(this.getResources().getColor(R.color.colorWhite));
            tvTwo.setTextColor(this.getResources().getColor(R.color.colorWhite));
            tvThree.setTextColor(this.getResources().getColor(R.color.colorWhite));
            tvName.setTextColor(this.getResources().getColor(R.color.colorWhite));
            vwOne.setVisibility(View.GONE);
            vwTwo.setVisibility(View.GONE);
        }
        // Renaming is hidden only when the stored enterprise flag is exactly the string "False".
        // Any other stored value, including other capitalisations, leaves the button shown.
        if (SharedPreUtils.getInstance(this).getIsenterprise().equals("False")) {
            btnRename.setVisibility(View.GONE);
        }
        // A missing extra yields 0, which is then sent as the companyId for both requests.
        companyId = getIntent().getIntExtra("companyId",0);
        departBean = (GetDepartmentAndTeamListResponse.DataBean.DepartBean) getIntent().getSerializableExtra("departBean");
        tvTitle.setText(departBean.getName());
        tvName.setText(departBean.getName());

        departmentAdpter = new AddressDepartmentAdapter(R.layout.item_department_team);
        departmentAdpter.isFirstOnly(false);
        rvDepartment.setItemAnimator(new DefaultItemAnimator());
        rvDepartment.setLayoutManager(new GridLayoutManager(this, 3));
        rvDepartment.setAdapter(departmentAdpter);

        /*团队领导adapter*/
        managersAdapter = new MemberListAdapter(R.layout.item_address_manages);
        managersAdapter.isFirstOnly(false);
        rvTeamLeader.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The managers row scrolls sideways, while the members list below uses the default
        // vertical orientation.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTeamLeader.setLayoutManager(linearLayoutManager);
        rvTeamLeader.setAdapter(managersAdapter);

                /*团队成员adapter*/
        membersAdapter = new MemberListAdapter(R.layout.item_address_member);
        membersAdapter.isFirstOnly(false);
        rvMember.setItemAnimator(new DefaultItemAnimator());
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(membersAdapter);

        departmentAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens this same activity for the tapped child department and forwards the
                // company id, so the hierarchy is walked one level per screen.
                departBean = departmentAdpter.getData().get(position);
                Intent intent = new Intent(DepartmentDetailsActivity.this, DepartmentDetailsActivity.class);
                intent.putExtra("companyId", companyId);
                intent.putExtra("departBean", departBean);
                startActivity(intent);
            }
        });

        managersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The check compares the stored current-user id string with the member id turned
                // into text. For example, a stored "42" matches id 42, so the user gets a toast
                // and no request is made.
                MembersBean = managersAdapter.getData().get(position);
                if (SharedPreUtils.getInstance(DepartmentDetailsActivity.this).getAnUid().equals(MembersBean.getId() + "")) {
                    showToast("不能与自己开启对话");
                    return;
                }
                getChatIdByAnUid();
            }
        });

        membersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Members follow the same flow as the managers row: both go through MembersBean
                // and getChatIdByAnUid.
                MembersBean = membersAdapter.getData().get(position);
                if (SharedPreUtils.getInstance(DepartmentDetailsActivity.this).getAnUid().equals(MembersBean.getId() + "")) {
                    showToast("不能与自己开启对话");
                    return;
                }
                getChatIdByAnUid();

            }
        });

    }

    /**
     * Looks up the chat id for MembersBean and opens ChatMessagesActivity with it. MembersBean
     * must be set beforehand, which both click handlers do. A loading dialog shows from onStart
     * until onFinish, covering success and failure alike.
     */
    private void getChatIdByAnUid() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("anUid", MembersBean.getId() + "");
        OkUtil.getRequets(Api.GetChatIdByAnUid, this, params, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在开启对话...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Flag 1 means a chat id came back; anything else shows a failure toast and stays
                // on this screen.
                if (response.body().getFlag() == 1) {
                    String chatID = response.body().getData();
                    Intent intent = new Intent(DepartmentDetailsActivity.this, ChatMessagesActivity.class);
                    intent.putExtra("UserId", MembersBean.getId());
                    // The id arrives as a string and is parsed to an int here, so "17" becomes 17
                    // passed as "ChatId".
                    intent.putExtra("ChatId", Integer.valueOf(chatID));
                    intent.putExtra("UserName", MembersBean.getName());
                    intent.putExtra("UserPic", MembersBean.getHeadImg());
                    // The chat screen is started with request code 100, so any result it returns
                    // comes back to this activity under that code.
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

    /**
     * Loads the sub-departments whose parent is this department within the given company, and
     * replaces the grid's contents with them. The body's data is applied without checking a flag.
     */
    public void getChildDepartmentList() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("companyId", companyId + "");
        map.put("parentId", departBean.getId() + "");
        OkUtil.getRequets(Api.GetChildDepartmentList, this, map, new JsonCallback<GetChildDepartmentListResponse>() {
            @Override
            public void onSuccess(Response<GetChildDepartmentListResponse> response) {

                departmentList = response.body().getData();
                departmentAdpter.setNewData(departmentList);
            }
        });
    }

    /**
     * Fetches the people of this department, using its id as organId. One response supplies both
     * the managers and the members, and each list goes into its own adapter.
     */
    private void getMemberList() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("companyId", companyId + "");
        map.put("organId", departBean.getId() + "");
        OkUtil.getRequets(Api.GetMemberList, this, map, new JsonCallback<GetMemberListResponse>() {
            @Override
            public void onSuccess(Response<GetMemberListResponse> response) {
                managesBeanList = response.body().getData().getManagers();
                membersBeanList = response.body().getData().getMembers();
                managersAdapter.setNewData(managesBeanList);
                membersAdapter.setNewData(membersBeanList);
            }
        });

    }

    /**
     * The back button closes this level only, returning to whichever screen opened it; that may be
     * a parent department's instance of this activity.
     */
    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        finish();
    }


}
