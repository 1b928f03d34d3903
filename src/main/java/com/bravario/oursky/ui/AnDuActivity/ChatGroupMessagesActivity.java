/*
 * Runs one group chat screen. Messages load from the local message store in pages, newest first,
 * and are shown through the adapter. Each outgoing text, voice or file message is stored locally,
 * added to the list, serialized as JSON and sent to the XMPP room on a worker thread, then
 * announced through a push request and written into the session record. Incoming messages arrive
 * by broadcast. The read mode in readperm comes from the server, from the popup menu or from
 * incoming messages, and a once-a-second countdown loop uses it to delete rows from the list and
 * the store.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.App;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.ChatGroupAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetGroupChatAllMembers;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.bean.ResponseMessageIntData;
import com.bravario.oursky.bean.msg.Msg;
import com.bravario.oursky.bean.msg.MsgBean;
import com.bravario.oursky.bean.msg.Session;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.db.ChatMsgDao;
import com.bravario.oursky.db.SessionDao;
import com.bravario.oursky.jzvdmediaplayer.MediaPlayActivity;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceArticleActivity;
import com.bravario.oursky.util.FileUtils;
import com.bravario.oursky.util.LogUtils;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.util.TimeTool;
import com.bravario.oursky.view.MediaManager;
import com.bravario.oursky.view.PopupMiMessgeMenu;
import com.bravario.oursky.view.RecordButton;
import com.bravario.oursky.view.StateButton;
import com.bravario.oursky.view.WrapContentLinearLayoutManager;
import com.bravario.oursky.view.faceview.FaceView;
import com.bravario.oursky.xmpp.XmppService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.util.stringencoder.Base64;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONObject;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation processor generates ChatGroupMessagesActivityPermissionsDispatcher, which
 * onCreate and onRequestPermissionsResult call to route the three permissions to the annotated
 * methods below.
 */
@RuntimePermissions
public class ChatGroupMessagesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Own user id, read from preferences in init. It is the session owner key and is left out of
     * the push recipient list.
     */
    private String uid;
    /**
     * Own JID, built from uid plus the user domain. It is the query key for the message store, the
     * toUser of locally built messages and their Bak1.
     */
    private String userJid;
    private LayoutInflater inflater;
    private NewMsgReciver newMsgReciver;
    /**
     * After every add this is reassigned to the adapter's data. onRefresh prepends older pages to
     * it.
     */
    private List<Msg> messageList;

    private ChatGroupAdapter mAdapter;
    private SimpleDateFormat sd;
    /**
     * Number of messages loaded so far, passed to queryMsg as the offset of the next older page.
     */
    private int offset;

    public static final String mSenderId = "right";
    public static final String mTargetId = "left";
    /**
     * Holds the room name from the intent. It is the fromUser of stored messages and the session
     * key, so incoming broadcasts are matched against it.
     */
    private String YOU;

    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;

    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.img_more_top_bar)
    ImageView imgMoreTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;

    @BindView(R.id.rv_chat_list)
    RecyclerView rvChatList;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    @BindView(R.id.face_view)
    FaceView faceView;
    private ChatMsgDao msgDao;
    private MsgOperReciver msgOperReciver;
    @BindView(R.id.btnAudio)
    RecordButton btnAudio;

    @BindView(R.id.ivEmo)
    ImageView ivEmo;
    @BindView(R.id.swipe_chat)
    SwipeRefreshLayout swipeChat;
    @BindView(R.id.btn_send)
    StateButton btnSend;

    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ivAudio)
    ImageView ivAudio;

    /**
     * Icon of the voice row that is playing now, or null when nothing plays. The row click handler
     * uses it as a toggle.
     */
    private ImageView ivAudioPlay;
    /**
     * Room handle resolved once in init from IMChatroom. Every send goes through it.
     */
    MultiUserChat multiUserChat;
    private SessionDao sessionDao;
    String ChatName;
    String IMChatroom;
    Integer ChatId;
    String UserPic;

    /**
     * Comma-separated ids of the other group members. It stays null until the member list request
     * succeeds, and until then ApnsPushHandler sends no push.
     */
    String tos = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // ButterKnife must bind before init, which touches the views. init must run before the
        // network calls, because they read ChatId from the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_messages);
        ButterKnife.bind(this);
        init();
        initData();
        getChatPrivacy();
        // Enables the record button only after the permission result arrives.
        ChatGroupMessagesActivityPermissionsDispatcher.openAudioRecordWithPermissionCheck(this);
        updateMsgToReaded();
        getGroupChatMemberList();

        // Starts the countdown loop that enforces readperm. onDestroy stops it through endThread.
        timeThread = new MyThread();
        new Thread(timeThread).start();
    }

    /**
     * Marks every stored message of this room as read on a background thread, so the database work
     * stays off the UI thread. It runs on create and again on destroy.
     */
    private void updateMsgToReaded() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                msgDao.updateAllMsgToRead(YOU, userJid);
            }
        }).start();
    }

    private void init() {
        // Skin value 10 uses a plain white background. Any other value looks up the skin's
        // drawable.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
        }
        faceView.setTagMode(FaceView.TAG_MODE_EMOJI);
        faceView.setEdit(etContent);
        faceView.setBtnView(ivEmo);
        ChatName = getIntent().getStringExtra("ChatName");
        IMChatroom = getIntent().getStringExtra("IMChatroom");
        // ChatId falls back to 0 when the extra is missing, and that 0 is then sent in every
        // request.
        ChatId = getIntent().getIntExtra("ChatId", 0);
        UserPic = getIntent().getStringExtra("UserPic");
        tvTitle.setText(ChatName);
        multiUserChat = getMultiUserChat(IMChatroom);
        uid = SharedPreUtils.getInstance(this).getAnUid();
        userJid = uid + SmackConstants.USER_HOST_DOMAIN;
        YOU = IMChatroom;
        sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        msgDao = new ChatMsgDao(this);
        sessionDao = new SessionDao(this);
        msgOperReciver = new MsgOperReciver();
        newMsgReciver = new NewMsgReciver();
        // Both receivers are unregistered in onDestroy. Registering them here keeps the pairing
        // exact.
        IntentFilter filter = new IntentFilter("com.android.qq.msgoper");
        this.registerReceiver(msgOperReciver, filter);
        IntentFilter newFilter = new IntentFilter("com.android.qq.newmsg");
        this.registerReceiver(newMsgReciver, newFilter);

        imgMoreTopBar.setVisibility(View.VISIBLE);
        imgMoreTopBar.setImageResource(R.mipmap.btn_more);
        imgRightTopBar.setImageResource(R.mipmap.ic_mi);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        rvChatList.setLayoutManager(manager);
        //当前的聊天记录

        offset = 0;
        // The first page is read at offset 0. offset then becomes the page size, so
        // pull-to-refresh continues with older rows.
        messageList = msgDao.queryMsg(YOU, userJid, offset);
        offset = messageList.size();
        mAdapter = new ChatGroupAdapter(this, messageList);
        rvChatList.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rvChatList);

        swipeChat.setOnRefreshListener(this);
        initChatUi();

        // Jumps to the newest message, but only when the first page was not empty, because size -
        // 1 would be -1.
        if (messageList.size() > 0)
            rvChatList.smoothScrollToPosition(mAdapter.getData().size() - 1);
        // Opens the file library at its root folder (id 0). The chosen file comes back under
        // request code 1000 and is sent from onActivityResult.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatGroupMessagesActivity.this, FileLibraryActivity.class);
                GetResourceListPrespone prespone = new GetResourceListPrespone();
                prespone.setCustomName("我的文件");
                prespone.setId(0);
                intent.putExtra("getResourceListPrespone", prespone);
                intent.putExtra("ChatId", ChatId);
                startActivityForResult(intent, 1000);
            }
        });
        // Each row has three tappable parts. The voice bubble toggles playback, the message body
        // opens the attached resource, and the avatar opens member details.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.rlAudio) {
                    // If any voice row is already playing, a tap on any voice row only stops it
                    // and resets its icon. A second tap is needed to start the new row.
                    if (ivAudioPlay != null) {
                        ivAudioPlay.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                        ivAudioPlay = null;
                        MediaManager.reset();
                    } else {
                        ivAudioPlay = view.findViewById(R.id.ivAudio);
                        MediaManager.reset();
                        ivAudioPlay.setBackgroundResource(R.drawable.audio_animation_right_list);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudioPlay.getBackground();
                        animationDrawable.start();
                        // The row's data field holds the local audio path. On completion the icon
                        // resets and ivAudioPlay returns to null, so the next tap starts playback
                        // again.
                        MediaManager.playSound(ChatGroupMessagesActivity.this, mAdapter.getData().get(position).getData(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                LogUtils.debug("开始播放结束");
                                ivAudioPlay.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                                ivAudioPlay = null;
                                MediaManager.release();
                            }
                        });
                    }
                } else if (view.getId() == R.id.rc_message) {
                    Msg msg = mAdapter.getData().get(position);
                    intoNext(msg);
                }else if (view.getId() == R.id.chat_item_header) {
                    // getChatInfoTo sets isComing to 1 on the messages this screen creates itself,
                    // so tapping one's own avatar does nothing.
                    if(mAdapter.getData().get(position).getIsComing()==1){
                        return;
                    }
                    Intent intent = new Intent(ChatGroupMessagesActivity.this, MemberDetailsActivity.class);
                    intent.putExtra("type","chatGroup");
                    intent.putExtra("chatId",mAdapter.getData().get(position).getChatid());
                    // For other members' messages, Bak1 is passed on as the member's uid.
                    intent.putExtra("uid",mAdapter.getData().get(position).getBak1());
                    startActivity(intent);
                }
            }
        });

    }

    GetGroupChatAllMembers groupChatAllMembers;

    /**
     * Loads the owner and members of the group. The success path renames the title and stored
     * session, shows the privacy button only to the owner, and builds tos.
     */
    private void getGroupChatMemberList() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("chatId", "" + ChatId);

        OkUtil.getRequets(Api.GetGroupChatOwnerAndMembers, this, maps, new JsonCallback<GetGroupChatAllMembers>() {
            @Override
            public void onStart(Request<GetGroupChatAllMembers, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<GetGroupChatAllMembers> response) {
                GetGroupChatAllMembers groupChatAllMembers = response.body();
                List<MemberBean> members = groupChatAllMembers.getMembers();
                boolean isOwner = groupChatAllMembers.isIsOwner();
                tvTitle.setText(response.body().getGroupName());
                if (isOwner) {
                    imgRightTopBar.setVisibility(View.VISIBLE);
                } else {
                    imgRightTopBar.setVisibility(View.GONE);
                }
                // Only an existing session is renamed. A missing session is created later by
                // updateSession.
                if(sessionDao.isContent(YOU, uid)){
                    sessionDao.updateSessionName(response.body().getGroupName(),YOU,uid);
                }

                // Joins every member id except one's own. For example, members 5, 7 and 9 with uid
                // "7" give tos "5,9". The list is built only in this callback, which onCreate
                // triggers once.
                for (int i = 0; i < members.size(); i++) {
                    String userId = String.valueOf(members.get(i).getId());
                    if (!userId.equals(uid)) {
                        if (TextUtils.isEmpty(tos)) {
                            tos = userId;
                        } else {
                            tos += "," + userId;
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Opens the resource attached to a tapped message by checking its file type in order: image,
     * video, audio, document, web link, .blog, a data path containing "/blog/", and finally a
     * toast. The patterns use an unescaped ".", so it matches any character before the listed
     * endings.
     */
    private void intoNext(Msg msg) {
        String extensionName = FileUtils.getFileType(msg.getData()).toLowerCase();

        // The shared getResourceListPrespone object is refilled on each tap before it goes into
        // the intent.
        getResourceListPrespone.setPath(msg.getData());
        getResourceListPrespone.setCustomName(msg.getContent());
        getResourceListPrespone.setExtension(extensionName);
        getResourceListPrespone.setId(msg.getMsgId());

        if (extensionName
                .matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            Intent intent = new Intent(this, PictureResourceActivity.class);
            intent.putExtra("getResourceListPrespone",
                    getResourceListPrespone);
            startActivity(intent);
        } else if (extensionName
                .matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {
            Intent intent = new Intent(this, MediaPlayActivity.class);
            intent.putExtra("getResourceListPrespone",
                    getResourceListPrespone);
            startActivity(intent);
        } else if (extensionName
                .matches(".*(.wav|.mp3|.aac|.amr)$")) {
            Intent intent = new Intent(this, AudioResourceActivity.class);
            intent.putExtra("getResourceListPrespone",
                    getResourceListPrespone);
            startActivity(intent);
        } else if (extensionName
                .matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {
            Intent intent = new Intent(this, FileResourceActivity.class);
            intent.putExtra("getResourceListPrespone",
                    getResourceListPrespone);
            startActivity(intent);
        } else if (extensionName.matches(".*(url)$") || FileUtils.getFileType(msg.getContent()).toLowerCase().matches(".*(url)$")) {
            // a web link's data is its address, so its type is in its name
            Intent intent = new Intent(this,
                    WebResourceArticleActivity.class);
            String url = getResourceListPrespone.getPath();
            intent.putExtra("isMy", false);
            intent.putExtra("url", url);
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);
        } else if (extensionName.equals(".blog")) {
            Intent intent = new Intent(this,
                    WebResourceActivity.class);
            intent.putExtra("url", Api.API_URL_ANYUN
                    + getResourceListPrespone.getPath());
            intent.putExtra("title",
                    getResourceListPrespone.getCustomName());
            startActivity(intent);
        }else if(msg.getData().contains("/blog/")){
            Intent intent = new Intent(this,
                    WebResourceActivity.class);
            intent.putExtra("url", Api.API_URL_ANYUN
                    + getResourceListPrespone.getPath());
            intent.putExtra("title",
                    getResourceListPrespone.getCustomName());
            startActivity(intent);
        }
        else {
            showToast("此文件格式暂不支持浏览");
        }
    }

    /**
     * One reusable holder that intoNext fills on every tap.
     */
    GetResourceListPrespone getResourceListPrespone = new GetResourceListPrespone();
    /**
     * Runs only when all three permissions are granted, and turns on the record button.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openAudioRecord() {
        btnAudio.setEnabled(true);
    }

    /**
     * After a refusal the user gets a toast, and the button is still enabled.
     */
    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRecordDenied() {
        showToast("拒绝录音权限无法使用发送语音");
        btnAudio.setEnabled(true);
    }

    /**
     * Hands the grant result to the generated dispatcher, which then calls openAudioRecord or
     * showRecordDenied.
     */
    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChatGroupMessagesActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Connects the input bar, emoji panel, add button and voice button through ChatUiHelper, then
     * adds the list behaviour tied to the keyboard and panels.
     */
    private void initChatUi() {
        final ChatUiHelper mUiHelper = ChatUiHelper.with(this);
        mUiHelper.bindContentLayout(llContent)
                .bindttToSendButton(btnSend)
                .bindEditText(etContent)
                .bindBottomLayout(bottomLayout)
                .bindEmojiLayout(faceView)
                .bindToAddButton(ivAdd)
                .bindToEmojiButton(ivEmo)
                .bindAudioBtn(btnAudio)
                .bindAudioIv(ivAudio);
        //底部布局弹出,聊天列表上滑
        rvChatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The list's bottom edge moves up when the keyboard or a bottom panel opens. The
                // scroll is posted so it runs after the new layout, and it is skipped on an empty
                // list.
                if (bottom < oldBottom) {
                    rvChatList.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                rvChatList.smoothScrollToPosition(mAdapter.getData().size() - 1);
                            }
                        }
                    });

                }
            }
        });
        // Touching the list closes the panels and the keyboard. It returns false so the list still
        // scrolls.
        rvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                etContent.clearFocus();
                ivEmo.setImageResource(R.mipmap.ic_emoji);
                return false;
            }
        });

        // A message is sent only if the recording file exists.
        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                LogUtils.debug("录音结束回调");
                File file = new File(audioPath);
                if (file.exists()) {
                    sendAudioMessage(audioPath, time);
                }
            }
        });
    }

    /**
     * The local record keeps the audio file path, and the network copy carries the file bytes as
     * Base64. The content in both is the recording time as text.
     */
    private void sendAudioMessage(String audioPath, int time) {
        String data = Base64.encodeToString(FileUtils.getBytes(audioPath));
        Msg to = getChatInfoTo("" + time, "audio", audioPath);
        // insert returns the row id, which the countdown loop later uses to delete the row.
        to.setMsgId(msgDao.insert(to));
        mAdapter.addData(to);
        messageList = mAdapter.getData();
        offset = messageList.size();
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);

        String date = TimeTool.getCurrentDateTimeMs();
        MsgBean msgBean = new MsgBean();
        // Own head picture and the group picture are joined with a fixed marker into one field.
        // The username field repeats the pattern with nickname and group name.
        msgBean.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic() + "<.<." + UserPic);
        msgBean.setChatid("" + ChatId);
        msgBean.setUsername(SharedPreUtils.getInstance(this).getNickname() + "<.<." + ChatName);
        msgBean.setUserid(SharedPreUtils.getInstance(this).getAnUid());
        msgBean.setType("audio");
        msgBean.setDate(date);
        msgBean.setData(data);
        msgBean.setContent("" + time);
        // Every outgoing message carries the current read mode, and NewMsgReciver copies it from
        // incoming ones. This is how members share the mode.
        msgBean.setReadperm(readperm);
        final String message = gson.toJson(msgBean);

        // The Smack send runs off the UI thread because Android rejects network work on the main
        // thread. The push request follows only if the send did not throw. A failure posts the
        // toast back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XmppService.sendGroupMessage(multiUserChat, message);
                    ApnsPushHandler("[语音消息]");
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(sendFailed);
                }
            }
        }).start();
        // The session preview updates right away, whatever the send result.
        updateSession("audio", time + "");
    }

    Gson gson = new Gson();

    /**
     * Same flow as sendAudioMessage, for plain text. It also empties the input box once the
     * message is queued.
     */
    void sendMsgText(final String text) {
        Msg to = getChatInfoTo(text, "text", "");
        to.setMsgId(msgDao.insert(to));
        mAdapter.addData(to);
        messageList = mAdapter.getData();
        offset = messageList.size();
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
        etContent.setText("");

        String date = TimeTool.getCurrentDateTimeMs();
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic() + "<.<." + UserPic);
        msgBean.setChatid("" + ChatId);
        msgBean.setUsername(SharedPreUtils.getInstance(this).getNickname() + "<.<." + ChatName);
        msgBean.setUserid(SharedPreUtils.getInstance(this).getAnUid());
        msgBean.setType("text");
        msgBean.setDate(date);
        msgBean.setData("");
        msgBean.setContent(text);
        msgBean.setReadperm(readperm);
        final String message = gson.toJson(msgBean);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XmppService.sendGroupMessage(multiUserChat, message);
                    ApnsPushHandler(text);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(sendFailed);
                }
            }
        }).start();
        updateSession("text", text);
    }

    /**
     * Shares a library resource by id. The type is "files", and data holds the resource id instead
     * of a path.
     */
    void sendMsgFileUrls(GetResourceListPrespone resourceListPrespone) {
        Msg to = getChatInfoTo(resourceListPrespone.getCustomName(), "files", "" + resourceListPrespone.getId());
        to.setMsgId(msgDao.insert(to));
        mAdapter.addData(to);
        messageList = mAdapter.getData();
        offset = messageList.size();
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);

        String date = TimeTool.getCurrentDateTimeMs();
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic() + "<.<." + UserPic);
        msgBean.setChatid("" + ChatId);
        msgBean.setUsername(SharedPreUtils.getInstance(this).getNickname() + "<.<." + ChatName);
        msgBean.setUserid(SharedPreUtils.getInstance(this).getAnUid());
        msgBean.setType("files");
        msgBean.setDate(date);
        msgBean.setData(resourceListPrespone.getId() + "");
        msgBean.setContent(resourceListPrespone.getCustomName());
        msgBean.setReadperm(readperm);
        final String message = gson.toJson(msgBean);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XmppService.sendGroupMessage(multiUserChat, message);
                    ApnsPushHandler("[分享文件]");
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(sendFailed);
                }
            }
        }).start();
        updateSession("files", resourceListPrespone.getCustomName());
    }

    /**
     * Shares a single file. The type is "file", and data holds the resource path, which intoNext
     * later opens.
     */
    void sendMsgFileUrl(GetResourceListPrespone resourceListPrespone) {
        Msg to = getChatInfoTo(resourceListPrespone.getCustomName(), "file", resourceListPrespone.getPath());
        to.setMsgId(msgDao.insert(to));
        mAdapter.addData(to);
        messageList = mAdapter.getData();
        offset = messageList.size();
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);

        String date = TimeTool.getCurrentDateTimeMs();
        MsgBean msgBean = new MsgBean();
        msgBean.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic() + "<.<." + UserPic);
        msgBean.setChatid("" + ChatId);
        msgBean.setUsername(SharedPreUtils.getInstance(this).getNickname() + "<.<." + ChatName);
        msgBean.setUserid(SharedPreUtils.getInstance(this).getAnUid());
        msgBean.setType("file");
        msgBean.setDate(date);
        msgBean.setData(resourceListPrespone.getPath());
        msgBean.setContent(resourceListPrespone.getCustomName());
        msgBean.setReadperm(readperm);
        final String message = gson.toJson(msgBean);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XmppService.sendGroupMessage(multiUserChat, message);
                    ApnsPushHandler("[分享文件]");
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(sendFailed);
                }
            }
        }).start();
        updateSession("file", resourceListPrespone.getCustomName());
    }

    /**
     * Handles the toolbar buttons and the send button.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.img_right_top_bar, R.id.btn_send, R.id.img_more_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_more_top_bar:
                Intent intent = new Intent(this, GroupChatDetailsActivity.class);
                intent.putExtra("ChatId", ChatId);
                intent.putExtra("IMChatroom", IMChatroom);
                intent.putExtra("roomName", ChatName);
                intent.putExtra("from", YOU);
                intent.putExtra("to", uid);
                // Group details return under request code 1001, and onActivityResult then closes
                // this screen as well.
                startActivityForResult(intent, 1001);
                break;
            case R.id.iv_left_top_bar:
            finish();
                break;
            case R.id.btn_send:
                String text = etContent.getText().toString();
                // Empty input is ignored, so no blank message is stored or sent.
                if (TextUtils.isEmpty(text)) return;
                sendMsgText(text);
                break;
            case R.id.img_right_top_bar:
                showPopMenu();
                break;
        }
    }

    /**
     * Results are handled only with RESULT_OK. Code 1001 passes OK up and closes. Code 1000 reads
     * type and fileData from the file library and sends the file with the matching method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 1000) {
                String type = data.getStringExtra("type");
                GetResourceListPrespone fileData = (GetResourceListPrespone) data.getSerializableExtra("fileData");
                if (type.equals("file")) {
                    sendMsgFileUrl(fileData);
                } else if (type.equals("files")) {
                    sendMsgFileUrls(fileData);
                }
            }
        }
    }

    public static final int REQUEST_CODE_IMAGE = 0;     //图片
    public static final int REQUEST_CODE_VEDIO = 1111;  //视频
    public static final int REQUEST_CODE_FILE = 2222;   //文件
    private static int RESULT_LOAD_IMAGE = 1;
    private static int RESULT_LOAD_VIDEO = 2;

    /**
     * Pulling down reads the next older page at offset and puts it in front of the list. offset
     * then becomes the total count. For example, 20 shown plus 15 older gives offset 35.
     */
    @Override
    public void onRefresh() {
        ArrayList<Msg> list = msgDao.queryMsg(YOU, userJid, offset);
        messageList.addAll(0, list);
        offset = mAdapter.getData().size();
        mAdapter.notifyDataSetChanged();
        swipeChat.setRefreshing(false);
    }

    /**
     * Builds the local record of an outgoing message. fromUser is the room and toUser is one's own
     * JID, matching the keys that queryMsg and updateAllMsgToRead use. isComing is 1 to mark it as
     * one's own.
     */
    private Msg getChatInfoTo(String text, String Type, String Data) {
        String date = TimeTool.getCurrentDateTimeMs();
        Msg msg = new Msg();
        msg.setFromUser(YOU);
        msg.setToUser(userJid);
        msg.setType(Type);
        msg.setIsComing(1);
        msg.setContent(text);
        msg.setDate(date);
        msg.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic());
        msg.setChatid("" + ChatId);
        msg.setData(Data);
        msg.setUsername(SharedPreUtils.getInstance(this).getNickname());
        msg.setBak1(userJid);
        msg.setReadperm(readperm);
        return msg;
    }

    private MyThread timeThread;

    /** Posted by the sending threads when a send fails, as a toast belongs on the UI thread. */
    private final Runnable sendFailed = new Runnable() {
        @Override
        public void run() {
            showToast("发送失败");
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This handler has the same refresh rule as handler below, which the countdown loop is
            // the one to use.
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 means a refresh of the whole list after the countdown changed or removed
            // rows.
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 实现实时更新Item的线程
     */
    class MyThread implements Runnable {
        /**
         * onDestroy sets this to true. The loop checks it once per second.
         */
        boolean endThread = false;

        @Override
        public void run() {
            // Each pass sleeps one second and then does all list work on the UI thread.
            while (!endThread) {
                try {
                    Thread.sleep(1000);
                    // The UI thread adds sent and received messages to this list, so each
                    // tick counts down and removes rows on that thread too.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Message message = new Message();
                                message.what = 1;
                                // Every message takes the current readperm. In mode 1, received
                                // messages (isComing 0) are deleted from the store on their first
                                // tick. In mode 2 every message is deleted. The row itself stays
                                // on screen until its countdown ends.
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    mAdapter.getData().get(i).setReadperm(readperm);
                                    if (readperm == 1) {
                                        if (mAdapter.getData().get(i).getIsComing() == 0) {
                                            msgDao.deleteMsgById(mAdapter.getData().get(i).getMsgId());
                                        }
                                    } else if (readperm == 2) {
                                        msgDao.deleteMsgById(mAdapter.getData().get(i).getMsgId());
                                    }
                                    // Mode 0 keeps everything. In the other modes the countdown
                                    // drops by one each second while it is above 1. For example, a
                                    // countdown of 3 becomes 2, then 1, and the row goes on the
                                    // third tick.
                                    if (readperm != 0) {
                                        //总计时长，剩余时间
                                        int countdown = mAdapter.getData().get(i).getCountdown();
                                        if (countdown > 1) {
                                            int a = countdown - 1;
                                            mAdapter.getData().get(i).setCountdown(a);
                                        } else {
                                            // setReadperm above just copied readperm into this
                                            // message, so this check matches the field's value.
                                            if (mAdapter.getData().get(i).getReadperm() == 1) {
                                                if (mAdapter.getData().get(i).getIsComing() == 0) {
                                                    mAdapter.getData().remove(i);
                                                    handler.sendMessage(message);
                                                }
                                            } else if (readperm == 2) {
                                                mAdapter.getData().remove(i);
                                                handler.sendMessage(message);
                                            }
                                        }
                                    }
                                }
                                // One refresh per tick, even when nothing changed.
                                handler.sendMessage(message);
                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Read mode: 0 keeps messages, 1 burns received messages after reading, 2 burns them on both
     * sides, as the announcement texts in setChatPrivacy state.
     */
    private int readperm = 0;

    /**
     * The popup's three items select modes 0, 1 and 2. Each one sets readperm locally, marks the
     * item and asks the server to store the mode.
     */
    private void showPopMenu() {
        final PopupMiMessgeMenu popupMenu = new PopupMiMessgeMenu(this);
        popupMenu.showLocation(R.id.toolbar);
        popupMenu.setSelect(readperm);
        popupMenu.setOnItemClickListener(new PopupMiMessgeMenu.OnItemClickListener() {
            @Override
            public void onClick(PopupMiMessgeMenu.MENUITEM item, View v) {

                switch (v.getId()) {
                    case R.id.ly_item1:
                        readperm = 0;
                        popupMenu.setSelect(readperm);
                        setChatPrivacy(readperm);
                        break;
                    case R.id.ly_item2:
                        readperm = 1;
                        popupMenu.setSelect(readperm);
                        setChatPrivacy(readperm);
                        break;
                    case R.id.ly_item3:
                        readperm = 2;
                        popupMenu.setSelect(readperm);
                        setChatPrivacy(readperm);
                        break;
                }

            }
        });
    }

    /**
     * A broadcast with type 1 opens an options dialog for the message at position, which defaults
     * to 0. Text messages get one extra option. Nothing happens while the list is empty.
     */
    private class MsgOperReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int selectType = intent.getIntExtra("type", 0);
            int position = intent.getIntExtra("position", 0);
            if (messageList.size() <= 0) return;

            final Msg msg = messageList.get(position);
            if (selectType == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChatGroupMessagesActivity.this);
                String[] items;
                if (msg.getType().equals("text")) {
                    items = new String[]{"删除记录", "删除全部记录", "复制文字"};
                } else {
                    items = new String[]{"删除记录", "删除全部记录"};
                }
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Only messages whose fromUser is this room are added. The sender's readperm replaces the
     * local mode, so a mode change made by another member takes effect here.
     */
    private class NewMsgReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getBundleExtra("msg");
            Msg msg = (Msg) extras.getSerializable("msg");
            if (msg.getFromUser().equals(YOU)) {
                mAdapter.addData(msg);
                offset = mAdapter.getData().size();
                messageList = mAdapter.getData();
                rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
                readperm = msg.getReadperm();
            }
        }
    }

    /**
     * Asks the server to push the message to the other members in tos. It returns early while tos
     * is empty, which is the case before the member list loads or when no other member exists. The
     * pushed text is the nickname, a colon, and the text.
     */
    private void ApnsPushHandler(String text) {
        if (TextUtils.isEmpty(tos)) return;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("op", "PushAndPoMsg");
        maps.put("client", SharedPreUtils.getInstance(this).getClient());
        maps.put("token", SharedPreUtils.getInstance(this).getToken());
        maps.put("tos", tos);
        maps.put("from", ChatName);
        maps.put("msg", SharedPreUtils.getInstance(this).getNickname() + ":" + text);
        maps.put("chatId", "" + ChatId);

        OkUtil.postRequestNoheader(Api.ApnsPushHandler, this, maps, new JsonCallback<String>() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Loads the stored read mode for this chat. A flag of 1 marks success, and only then is the
     * returned number used as readperm.
     */
    private void getChatPrivacy() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("chatId", "" + ChatId);

        OkUtil.getRequets(Api.GetChatPrivacy, this, maps, new JsonCallback<ResponseMessageIntData>() {
            @Override
            public void onStart(Request<ResponseMessageIntData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请求中...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageIntData> response) {
                int flag = response.body().getFlag();
                if (flag == 1) {
                    int data = response.body().getData();
                    readperm = data;
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * The parameter shadows the field, so the field is set explicitly on success. The privacy
     * value goes in the query string and also in the JSON body.
     */
    private void setChatPrivacy(final int readperm) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("chatId", "" + ChatId);
        maps.put("privacy", "" + readperm);
        JSONObject jsonObject = new JSONObject(maps);

        OkUtil.postRequest(Api.SetChatPrivacy + "?chatId=" + ChatId + "&privacy="+readperm, this, jsonObject, new JsonCallback<ResponseMessageIntData>() {
            @Override
            public void onStart(Request<ResponseMessageIntData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请求中...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageIntData> response) {
                int flag = response.body().getFlag();
                if (flag == 1) {
                    ChatGroupMessagesActivity.this.readperm = readperm;
                    String data = "";
                    if (ChatGroupMessagesActivity.this.readperm == 0) {
                        data = "我更改聊天状态为保留消息";
                    } else if (ChatGroupMessagesActivity.this.readperm == 1) {
                        data = "我更改聊天状态为收方阅后即焚";
                    } else if (ChatGroupMessagesActivity.this.readperm == 2) {
                        data = "我更改聊天状态为双方阅后即焚";
                    }
                    // On success the change is announced as a normal text message, which also
                    // carries the new readperm to the other members.
                    sendMsgText(data);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });

    }


    /**
     * Inserts or updates this room's session row, keyed by room and uid. In mode 2 the preview
     * text is blanked. A new row also stores chat id, picture and name. The broadcast lets other
     * screens reload their session lists.
     */
    void updateSession(String type, String content) {
        String date = TimeTool.getCurrentDateTimeMs();
        Session session1 = new Session();
        session1.setFrom(YOU);
        session1.setTo(uid);
        session1.setNotReadCount("");
        if (readperm == 2) {
            session1.setContent("");
        } else {
            session1.setContent(content);
        }
        session1.setTime(date);
        session1.setType(type);
        if (sessionDao.isContent(YOU, uid)) {
            sessionDao.updateSession(session1);
        } else {
            session1.setChatId(ChatId + "");
            session1.setUserPic(UserPic);
            session1.setUserName(ChatName);
            sessionDao.insertSession(session1);
        }
        sendBroadcast(new Intent("com.android.qq.addfriend"));
    }

    /**
     * Marks messages as read again, releases both receivers registered in init, and ends the
     * countdown loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
        updateMsgToReaded();
        unregisterReceiver(msgOperReciver);
        unregisterReceiver(newMsgReciver);
        // stop the countdown thread once the screen is gone
        if (timeThread != null) {
            timeThread.endThread = true;
        }

    }

    /**
     * The room JID is the room name plus the group domain. The room handle comes from the app-wide
     * XMPP connection.
     */
    private MultiUserChat getMultiUserChat(String roomName) {
        String roomJid = roomName + SmackConstants.GROUP_HOST_DOMAIN;
        EntityBareJid entityBareJid = null;
        try {
            entityBareJid = JidCreate.entityBareFrom(roomJid);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
        MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(App.xmppConnection);
        MultiUserChat muc = manager.getMultiUserChat(entityBareJid);
        return muc;
    }


    /**
     * The never-ask-again case takes no action, so the record button keeps whatever state it had.
     */
    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askRecordAgain() {

    }

    /**
     * Called from onCreate between init and getChatPrivacy, and contains no steps.
     */
    public void initData() {

    }
}
