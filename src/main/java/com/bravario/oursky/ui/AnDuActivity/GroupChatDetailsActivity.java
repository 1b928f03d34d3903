/*
 * Shows a group chat's details: a member grid, the group name and, for the owner, a delete button.
 * The chat id, XMPP room, name and from/to pair arrive as intent extras. init starts the member
 * request, and its onSuccess refills the grid and records whether the current user owns the group.
 * Tapping a member fetches a one-to-one chat id and opens the message screen, while the add and
 * remove tiles open pickers whose OK result (request 101) reloads the list. The name editor
 * reports back under request 100, and the owner's delete destroys the XMPP room before asking the
 * server to delete the chat.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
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
import com.bravario.oursky.App;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.GroupMemberListAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetGroupChatAllMembers;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.db.SessionDao;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.RoomActivity.CreateGroupChatActivity;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.xmpp.XmppService;

import java.util.HashMap;
import java.util.List;

public class GroupChatDetailsActivity extends BaseActivity {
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.llc_group_name)
    LinearLayoutCompat llcGroupName;
    @BindView(R.id.tv_max_number)
    TextView tvMaxNumber;
    @BindView(R.id.llc_max_number)
    LinearLayoutCompat llcMaxNumber;
    @BindView(R.id.btn_out_group)
    AppCompatButton btnOutGroup;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_group_name_title)
    TextView tvGroupNameTitle;
    /**
     * Chat id from the launching intent, 0 when the extra is absent; it is sent as a string in
     * each server request here.
     */
    private int ChatId;
    private String IMChatroom;
    private String roomName;
    /**
     * Key pair SessionDao uses to find the locally stored session whose name is kept in step with
     * the server.
     */
    String from,to;
    Context context;

    GroupMemberListAdapter mAdapter;
    List<MemberBean> memberBeanList;
    /**
     * memberBean holds the tile last clicked and is read again by getChatIdByAnUid when its
     * response arrives; addBean and subBean are the fixed add and remove tiles.
     */
    MemberBean memberBean,addBean,subBean;
    GetGroupChatAllMembers groupChatAllMembers;
    private SessionDao sessionDao;
    /**
     * Set from the member response; it gates the remove tile, the delete button and the XMPP room
     * destruction.
     */
    private boolean isOwner = false;
    private int UserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_group_chat_details);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Kept across calls so deleteGroupChatDialog reuses one builder and only reapplies its
     * settings.
     */
    AlertDialog.Builder builder;

    private void init() {
        sessionDao=new SessionDao(this);
        // Skin value 10 gets a white background with black and gray text; any other value takes
        // its background from ResIdUtils.getSkinResId and uses white text.
        if (Constants.SKIN== 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tvGroupNameTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvGroupName.setTextColor(getResources().getColor(R.color.textColorGray));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvGroupNameTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvGroupName.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // Placeholder entries, marked by ids -1 and -2 instead of real member data.
        addBean = new MemberBean();
        addBean.setId(-1);
        subBean = new MemberBean();
        subBean.setId(-2);
        ChatId = getIntent().getIntExtra("ChatId", 0);
        IMChatroom = getIntent().getStringExtra("IMChatroom");
        roomName = getIntent().getStringExtra("roomName");
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");

        tvTitle.setText("群聊详情");
        tvGroupName.setText(roomName);

        getGroupChatMemberList();
        // Four tiles per row: 6 members plus the add and remove tiles make 8 tiles, which fill two
        // rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new GroupMemberListAdapter(R.layout.item_groupchat_member);
        // With false, BaseQuickAdapter replays its item animation each time an item is shown, not
        // only the first time.
        mAdapter.isFirstOnly(false);
        mRecycler.setAdapter(mAdapter);
        // setNewData in onSuccess replaces the whole list and appends the tiles again.
        mAdapter.addData(addBean);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                memberBean = mAdapter.getData().get(position);
                // The add tile (-1) picks members to add, the remove tile (-2) members to remove.
                if (memberBean.getId() < 0) {
                    // Both pickers get the same extras, including Tag "add", and report back under
                    // request 101.
                    Intent intent = new Intent(GroupChatDetailsActivity.this, memberBean.getId() == -1 ? CreateGroupChatActivity.class : GroupMemberActivity.class);
                    intent.putExtra("Tag", "add");
                    intent.putExtra("chatId", ChatId);
                    intent.putExtra("IMChatroom", IMChatroom);
                    startActivityForResult(intent, 101);
                    return;
                }
                // The stored uid is compared with the member id as strings, so id 37 becomes "37";
                // a match means the user tapped their own tile, and no chat is opened.
                if (SharedPreUtils.getInstance(GroupChatDetailsActivity.this).getAnUid().equals(memberBean.getId()+""))
                {
                    showToast("不能与自己开启对话");
                    return;
                }
                // Any other member: fetch the chat id for this member and open the message screen.
                getChatIdByAnUid();
            }
        });
    }

    /**
     * Loads the owner flag, group name and member list for ChatId, then rebuilds the grid. It is
     * called from init and again when a picker returns OK, and shows a loading indicator while the
     * request runs.
     */
    private void getGroupChatMemberList() {
        HashMap map = new HashMap<>();
        map.put("chatId", ""+ChatId);
        OkUtil.getRequets(Api.GetGroupChatOwnerAndMembers, this, map, new JsonCallback<GetGroupChatAllMembers>() {
            @Override
            public void onStart(Request<GetGroupChatAllMembers, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<GetGroupChatAllMembers> response) {
                groupChatAllMembers = response.body();
                memberBeanList=groupChatAllMembers.getMembers();
                isOwner=groupChatAllMembers.isIsOwner();
                tvGroupName.setText(response.body().getGroupName());
                // Only the owner sees the delete button, and the name row is disabled for them.
                if (isOwner)
                {
                    btnOutGroup.setVisibility(View.VISIBLE);
                    llcGroupName.setEnabled(false);
                }
                // The stored session name is updated only when a session for this from/to pair
                // already exists; none is created here.
                if (sessionDao.isContent(from,to))
                {
                    sessionDao.updateSessionName(response.body().getGroupName(),from,to);
                }
                // Order matters: members first, then add, then remove for the owner, so the
                // control tiles end the grid; 3 members give [m1, m2, m3, add, remove].
                mAdapter.setNewData(memberBeanList);
                mAdapter.addData(addBean);
                if (isOwner) {
                    mAdapter.addData(subBean);
                }
            }

            @Override
            public void onFinish() {
                // Also runs after a failed request, so the loading indicator is removed either
                // way.
                dismissLoading();
            }
        });
    }

    /**
     * The back arrow closes the screen, the name row opens the name editor under request 100, and
     * the delete button asks for confirmation first.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.llc_group_name,R.id.btn_out_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.llc_group_name:
                Intent intent = new Intent(this, GroupChatNameActivity.class);
                intent.putExtra("ChatId",ChatId);
                intent.putExtra("roomName",roomName);
                intent.putExtra("from",from);
                intent.putExtra("to",to);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_out_group:
                deleteGroupChatDialog();
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void deleteGroupChatDialog() {
        if (builder == null)
            builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("删除该群聊");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Room destruction runs on a new thread. If the user is not the owner or
                // destroyRoom returns false, nothing further happens and the screen stays open.
                new Thread() {
                    @Override
                    public void run() {
                        boolean success=false;
                        // Only the owner can destroy the room
                        if (isOwner)
                        {
                            success = XmppService.destroyRoom(context, IMChatroom, App.xmppConnection);
                        }
                        // The server-side deletion is attempted only after the XMPP room was
                        // destroyed.
                        if (success) {
                            deleteGroupChat();
                        }
                    }
                }.start();
            }
        });
        builder.show();
    }

    /**
     * Asks the server to delete ChatId. The screen closes whenever a response arrives, but the
     * caller gets RESULT_OK only when the flag is 1.
     */
    private void deleteGroupChat() {
        HashMap map=new HashMap<>();
        map.put("chatId",""+ChatId);
        OkUtil.getRequets(Api.DeleteGroupChat, this, map, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("删除中");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    setResult(RESULT_OK);
                }
                finish();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled children change nothing. Request 100 passes the rename up by setting this
        // screen's own result to OK and shows the returned chatName; 101 reloads the members so
        // added or removed ones appear.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                setResult(RESULT_OK);
                tvGroupName.setText(data.getStringExtra("chatName"));
            } else if (requestCode == 101) {
                getGroupChatMemberList();
            }
        }
    }
    /**
     * Sends the clicked member's id as anUid and expects the chat id back in data as a decimal
     * string, so "42" becomes ChatId 42 for ChatMessagesActivity; any flag other than 1 shows a
     * failure toast.
     */
    private void getChatIdByAnUid() {
        HashMap map = new HashMap<>();
        map.put("anUid", "" + memberBean.getId());
        OkUtil.getRequets(Api.GetChatIdByAnUid, this, map, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在开启对话...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    String chatId = response.body().getData();
                    Intent intent = new Intent(GroupChatDetailsActivity.this, ChatMessagesActivity.class);
                    intent.putExtra("UserId", memberBean.getId());
                    intent.putExtra("ChatId", Integer.valueOf(chatId));
                    intent.putExtra("UserName", memberBean.getName());
                    intent.putExtra("UserPic", memberBean.getHeadImg());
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
}
