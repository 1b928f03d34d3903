/*
 * Lets the user pick people, grouped by company, either to start a new group chat or to add people
 * to an existing one; the "Tag" intent extra chooses the mode. onCreate binds views, then init
 * sets the background, title and the horizontal strip of chosen members, and then getMyCompany
 * fetches the company list. Only when that request succeeds are one pager page and one custom tab
 * built per company. The confirm button either posts the chosen ids to the add-members endpoint
 * and then sends XMPP invites, or asks for a name, creates an XMPP room and registers it with the
 * server. All chosen members live in the public static memberAddAdapter, which every submit path
 * reads.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.App;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.CreateGroupChatPagerAdapter;
import com.bravario.oursky.adapter.MemberAddAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.ResponseMessageData;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.MemberSelectEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.fragment.MemberListSelectFragment;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.view.ViewPagerSlide;
import com.bravario.oursky.xmpp.XmppService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class CreateGroupChatActivity extends BaseActivity {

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
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ll_resource_top)
    LinearLayout llResourceTop;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.ryl_memberSelect)
    RecyclerView rylMemberSelect;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    private AlertDialog.Builder builder;
    /**
     * Public static, so it can be reached beyond this instance; each call to init replaces it, so
     * the most recently created screen's adapter is the one held here.
     */
    public static MemberAddAdapter memberAddAdapter;

    /**
     * Starts empty so the size-based loops are harmless before the company request returns; the
     * response body then replaces it.
     */
    List<GetMyCompanyResponse> getMyCompanyResponseList= new ArrayList<>();
    CreateGroupChatPagerAdapter fmPagerAdapter;
    TabLayout.Tab tab;

    /**
     * "add" selects add-members mode and any other value selects create mode; chatId and
     * IMChatroom are only filled in add mode.
     */
    String Tag;
    Integer chatId;
    String IMChatroom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_groupchatl);
        ButterKnife.bind(this);
        init();
        getMyCompany();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if this screen's list still shows it, so a newer instance's
        // adapter stored there is left alone.
        if (rylMemberSelect != null && rylMemberSelect.getAdapter() == memberAddAdapter) {
            memberAddAdapter = null;
        }
    }

    private void init() {
        // Skin 10 gets plain white; any other skin value is mapped to a drawable through
        // ResIdUtils.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
        }
        Tag = getIntent().getStringExtra("Tag");
        // In add mode a missing chatId extra falls back to 0.
        if (Tag.equals("add")) {
            tvTitle.setText("群聊添加成员");
            chatId = getIntent().getIntExtra("chatId",0);
            IMChatroom = getIntent().getStringExtra("IMChatroom");
        }else {
            tvTitle.setText("创建群聊");
        }
        memberAddAdapter = new MemberAddAdapter(R.layout.item_add_member);
        memberAddAdapter.isFirstOnly(false);
        rylMemberSelect.setItemAnimator(new DefaultItemAnimator());
        // Horizontal layout shows chosen members in a single scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rylMemberSelect.setLayoutManager(manager);
        rylMemberSelect.setAdapter(memberAddAdapter);
    }

    /**
     * 获取公司列表
     */
    private void getMyCompany(){
        // Pages and tabs are built only in onSuccess, so if this request fails the pager and tabs
        // stay empty.
        OkUtil.getRequets(Api.GetMyCompany, this, new JsonCallback<List<GetMyCompanyResponse>>() {
            @Override
            public void onSuccess(Response<List<GetMyCompanyResponse>> response) {
                getMyCompanyResponseList = response.body();
                // Must run before addTabToTabLayout: setupWithViewPager creates the tabs that
                // getTabAt(i) reads, and in the other order getTabAt would find no tab.
                setupWithViewPager();
                addTabToTabLayout();
            }
        });
    }

    private void addTabToTabLayout() {
        // Each tab's default view is replaced with the pager adapter's custom view for the same
        // index.
        for (int i = 0; i < getMyCompanyResponseList.size(); i++) {
            tab = tabs.getTabAt(i);
            tab.setCustomView(fmPagerAdapter.getCustomView(i));
            // 设置默认选中第一个标签
            if (i == 0) {
                ImageView iv_tab_pic = tab.getCustomView().findViewById(R.id.img_tab_pic);
                iv_tab_pic.setSelected(true);
                TextView tv_tab_name = tab.getCustomView().findViewById(R.id.tv_tab_name);
                tv_tab_name.setSelected(true);
            }
            // 为TabLayout添加tab的事件切换
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ImageView iv_tab_pic = tab.getCustomView().findViewById(R.id.img_tab_pic);
                    iv_tab_pic.setSelected(true);
                    TextView tv_tab_name = tab.getCustomView().findViewById(R.id.tv_tab_name);
                    tv_tab_name.setSelected(true);
                    // Keeps the pager page in step with the tapped tab's position.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ImageView ivTabPic = tab.getCustomView().findViewById(R.id.img_tab_pic);
                    ivTabPic.setSelected(false);
                    TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                    tvTabName.setSelected(false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    private void setupWithViewPager() {
        // One fragment per company, in list order, so tab i, page i and company i line up.
        List<MemberListSelectFragment> fments = new ArrayList<>();
        for (int i = 0; i <getMyCompanyResponseList.size() ; i++) {
            MemberListSelectFragment fragment = new MemberListSelectFragment();
            fments.add(fragment);
        }
        fmPagerAdapter = new CreateGroupChatPagerAdapter(getSupportFragmentManager(), this);
        fmPagerAdapter.addTitlesAndFragments(getMyCompanyResponseList, fments);
        viewPager.setAdapter(fmPagerAdapter);
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.btn_confirm, R.id.tv_left_top_bar, R.id.iv_left_top_bar})
    public void onViewClicked(View view) {
        // Back text only posts MemberSelectEvent(false) through EventBus and leaves the screen
        // open; the back icon closes it.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (Tag.equals("add")){
                    addGroupChatMembers();
                }else {
                    editTextDialog();
                }
                break;
            case R.id.tv_left_top_bar:
                EventBus.getDefault().post(new MemberSelectEvent(false));
                break;
            case R.id.iv_left_top_bar:
                finish();
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog() {
        // The builder is reused between taps, but each call sets a new title, buttons and a fresh
        // EditText, so nothing from an earlier dialog carries over.
        if (builder == null) {
            builder = new AlertDialog.Builder(CreateGroupChatActivity.this);
        }
        builder.setCancelable(true);
        builder.setTitle("群聊名称");
        final EditText editText = new EditText(this);
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        editText.setHint("请输入群聊的名称");
        editText.setSingleLine(true);
        // Pads the input 50 px left and right and 20 px top and bottom; this overload is
        // library-restricted, which the RestrictedApi suppression covers.
        builder.setView(editText,50,20,50, 20);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed, so a whitespace-only name counts as empty; the toast shows and nothing
                // is created, though the dialog still closes as AlertDialog buttons do.
                String chatName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(chatName)) {
                    showToast("输入内容不能为空");
                    return;
                }
                createRoom(chatName);
            }
        });
        builder.show();
    }

    private void createRoom(String chatName){
        // With no members chosen this returns silently and no room is made.
        if (memberAddAdapter.getData().size()==0)return;
        // The room name is the current time in milliseconds, for example 1234567890123, so it is a
        // digit string.
        String imChatroom = String.valueOf(System.currentTimeMillis());
        List<String> memberIds = new ArrayList<>();
        // 收集成员ID
        for (int i = 0; i < memberAddAdapter.getData().size(); i++) {
            memberIds.add(""+memberAddAdapter.getData().get(i).getId());
        }
        // The server record is only created when the XMPP room call returns a room; on null
        // nothing further happens and no message is shown.
        MultiUserChat xmppAccount = XmppService.createRoom(CreateGroupChatActivity.this, imChatroom, chatName, memberIds, App.xmppConnection);
        if (xmppAccount != null) {
            addGroupChatNoIM(imChatroom,chatName);
        }
    }

    private void addGroupChatNoIM(String imChatroom,String chatName){
        if (memberAddAdapter.getData().size()==0)return;
        // Joins ids with commas, e.g. ids 5, 8 and 13 give "5,8,13"; the empty check above
        // guarantees the first pass assigns, so the string never starts with null.
        String memberIds = null;
        for (int i = 0; i <memberAddAdapter.getData().size(); i++) {
            if (i == 0) {
                memberIds = String.valueOf(memberAddAdapter.getData().get(i).getId());
            } else {
                memberIds = memberIds + "," + memberAddAdapter.getData().get(i).getId();
            }
        }
        // Only chatName is URL-encoded with Uri.encode, so spaces or non-ASCII names survive; the
        // room and id values are appended as they are.
        String url = Api.AddGroupChatNoIM+"?imChatroom="+imChatroom+"&chatName="+Uri.encode(chatName)+"&memberIds="+memberIds;
        OkUtil.postRequest(url, CreateGroupChatActivity.this, new JsonCallback<ResponseMessageStringData>() {

            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("创建群聊");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Flag 1 means success; the caller then receives RESULT_OK and this screen closes,
                // and any other flag shows a failure toast and keeps the screen open.
                if (response.body().getFlag() == 1) {
                    showToast("添加成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("添加失败");
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the loading indicator shown in onStart is
                // always dismissed.
                dismissLoading();
            }
        });
    }

    private void addGroupChatToIM(String chatName){
        if (memberAddAdapter.getData().size()==0)return;
        String memberIds = null;
        for (int i = 0; i <memberAddAdapter.getData().size(); i++) {
            if (i == 0) {
                memberIds = String.valueOf(memberAddAdapter.getData().get(i).getId());
            } else {
                memberIds = memberIds + "," + memberAddAdapter.getData().get(i).getId();
            }
        }
        String url = Api.AddGroupChatToIM+"?chatName="+Uri.encode(chatName)+"&memberIds="+memberIds;
        OkUtil.postRequest(url, CreateGroupChatActivity.this, new JsonCallback<ResponseMessageData>() {

            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在创建");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                if (response.body().getFlag() == 1) {
                    showToast("创建成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("创建失败");
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * 群聊添加成员
     */
    private void addGroupChatMembers() {
        // Same empty-selection guard and comma join as when creating a chat.
        if (memberAddAdapter.getData().size()==0)return;
        String memberIds = null;
        for (int i = 0; i <memberAddAdapter.getData().size(); i++) {
            if (i == 0) {
                memberIds = String.valueOf(memberAddAdapter.getData().get(i).getId());
            } else {
                memberIds = memberIds + "," + memberAddAdapter.getData().get(i).getId();
            }
        }
        // chatId comes from the intent in add mode and is sent as the target chat.
        String url = Api.AddGroupChatMembers+"?chatId="+chatId+"&memberIds="+memberIds;
        // Split back into single ids, e.g. "5,8" becomes ["5","8"], and captured as final so the
        // callback invites exactly the set that was posted.
        final List<String> invitees = Arrays.asList(memberIds.split(","));
        OkUtil.postRequest(url, CreateGroupChatActivity.this, new JsonCallback<ResponseMessageStringData>() {

            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在添加");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    // The XMPP invite runs on its own thread and the screen finishes without
                    // waiting for it, so invite failures are not reported to the user here.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The room address is the IMChatroom extra followed by the group host
                            // domain constant.
                            XmppService.inveteUser(CreateGroupChatActivity.this, IMChatroom + SmackConstants.GROUP_HOST_DOMAIN, invitees, App.xmppConnection);
                        }
                    }).start();
                    showToast("添加成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("添加失败");
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}
