/*
 * Shows one chat member's profile and can open a direct conversation with that member. init reads
 * type, uid and chatId from the intent and applies the skin colours. getChatMemberDetail then
 * loads the member by chatId and uid and fills in the name, email and avatar. The message button
 * asks the server for the chat id tied to uid and, using the loaded profile, starts
 * ChatMessagesActivity. When type is "chat" the message button is hidden, so that path is
 * reachable only from other entry types.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.MemberDetailBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MemberDetailsActivity extends BaseActivity {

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
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_head_pic)
    TextView tvHeadPic;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.btn_message)
    AppCompatButton btnMessage;

    /**
     * Set by the detail request and null until it succeeds. The message flow checks it because it
     * supplies the user id, name and picture passed to the chat screen.
     */
    MemberDetailBean memberDetailBean;
    /**
     * All three come from string intent extras in init. uid is the member being looked up and is
     * also sent as anUid when asking for a direct chat.
     */
    String chatId,type,uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        ButterKnife.bind(this);
        init();
        // Runs after init so that chatId and uid have been read from the intent before they are
        // put into the request.
        getChatMemberDetail();
    }

    private void init(){
       // Skin 10 pairs a white background with black text; any other skin uses its mapped drawable
       // with white text on top.
       if (Constants.SKIN == 10) {
           llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
           tvHeadPic.setTextColor(getResources().getColor(R.color.textColorBlack));
           tvOne.setTextColor(getResources().getColor(R.color.textColorBlack));
           tvTwo.setTextColor(getResources().getColor(R.color.textColorBlack));
       }else{
           llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
           tvHeadPic.setTextColor(getResources().getColor(R.color.colorWhite));
           tvOne.setTextColor(getResources().getColor(R.color.colorWhite));
           tvTwo.setTextColor(getResources().getColor(R.color.colorWhite));
       }
       type = getIntent().getStringExtra("type");
       uid = getIntent().getStringExtra("uid");
       chatId = getIntent().getStringExtra("chatId");
       // equals is called on type, so the launching intent must carry a "type" extra.
       if(type.equals("chat")){
           btnMessage.setVisibility(View.GONE);
       }
    }

    private void getChatMemberDetail(){
        Map<String, String> Kv = new HashMap<>();
        Kv.put("chatId", chatId);
        Kv.put("memberId", uid);
        OkUtil.getRequets(Api.GetChatMemberDetail, this, Kv, new JsonCallback<MemberDetailBean>() {
            @Override
            public void onStart(Request<MemberDetailBean, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<MemberDetailBean> response) {
                memberDetailBean = response.body();
                if(memberDetailBean != null){
                    tvName.setText(memberDetailBean.getUserName());
                    tvAccount.setText(memberDetailBean.getEmail());
                    String forumImgUrl;
                    // Head pictures that already begin with API_URL_ANYUN are used as full URLs;
                    // any other value is treated as a relative path. For example, a value "a.jpg"
                    // becomes API_URL_ANYUN_PIC_Y0 followed by "a.jpg".
                    if (memberDetailBean.getHeadPic().startsWith(Api.API_URL_ANYUN)) {
                        forumImgUrl = memberDetailBean.getHeadPic();
                    } else {
                        forumImgUrl = Api.API_URL_ANYUN_PIC_Y0 + memberDetailBean.getHeadPic();
                    }
                    GlideLoader.getInstance().displayImage(MemberDetailsActivity.this, forumImgUrl, ivPic);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * The back button closes the screen; the message button starts the direct-chat lookup.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.btn_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.btn_message:
                getChatIdByAnUid();
                break;
        }
    }

    private void getChatIdByAnUid(){
        // Without a uid no request is made, so the button does nothing.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Map<String, String> Kv = new HashMap<>();
        Kv.put("anUid", "" + uid);
        OkUtil.getRequets(Api.GetChatIdByAnUid, this, Kv, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在开启对话...");

            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // This branch needs both a success flag of 1 and an already loaded profile. If the
                // detail request has not returned yet, the user sees the failure toast instead.
                if(response.body().getFlag() == 1 && memberDetailBean != null){
                    // This local chatId is the direct-chat id returned by the server, not the
                    // group chatId field. It is converted to Integer before being put into the
                    // intent.
                    String chatId = response.body().getData();
                    Intent intent = new Intent(MemberDetailsActivity.this, ChatMessagesActivity.class);
                    intent.putExtra("UserId", memberDetailBean.getAnUid());
                    intent.putExtra("ChatId", Integer.valueOf(chatId));
                    intent.putExtra("UserName",  memberDetailBean.getUserName());
                    intent.putExtra("UserPic", memberDetailBean.getHeadPic());
                    // The chat screen is started for a result with request code 100.
                    startActivityForResult(intent, 100);
                }else {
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
