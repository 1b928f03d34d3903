/*
 * Shows a one-to-one chat screen and sends text, recorded-audio and shared-file messages to one
 * peer. Stored messages for the pair of JIDs, built from the signed-in uid and the UserId extra,
 * are loaded at start, and older pages are added on pull-to-refresh. Every send follows one path:
 * getChatInfoTo builds a local Msg, ChatMsgDao inserts it to get its id, and the adapter shows it.
 * A Gson-serialized MsgBean then goes to XmppService on a background thread, followed by a push
 * request and a session-table update. Incoming messages arrive through a registered broadcast
 * receiver. The shared readperm mode drives a once-a-second loop that counts down and removes
 * burn-after-reading rows.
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
import android.util.Base64;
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
import com.bravario.oursky.adapter.ChatAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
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
import com.bravario.oursky.util.SDFileOperate;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ChatMessagesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String mSenderId = "right";
    public static final String mTargetId = "left";
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;
    @BindView(R.id.img_more_top_bar)
    ImageView imgMoreTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_chat_list)
    RecyclerView rvChatList;
    @BindView(R.id.swipe_chat)
    SwipeRefreshLayout swipeChat;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_send)
    StateButton btnSend;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivEmo)
    ImageView ivEmo;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.btnAudio)
    RecordButton btnAudio;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.face_view)
    FaceView faceView;
    /**
     * Number of rows the adapter holds. It is reset to the adapter's size after every add or
     * refresh, so the next queryMsg call starts past the rows already loaded.
     */
    private int offset;
    private Context mContext;
    private int ChatId;
    private int UserId;
    private String UserName;
    private String UserPic;
    private String targetJid;
    private String ownJid;
    private LayoutInflater inflater;
    private ChatMsgDao msgDao;
    private SessionDao sessionDao;
    private MsgOperReciver msgOperReciver;
    private NewMsgReciver newMsgReciver;
    /**
     * Handed to ChatAdapter when the adapter is created. onRefresh prepends older pages to this
     * list, then notifies the adapter; MsgOperReciver reads rows from it by position.
     */
    private List<Msg> messageList;
    private ChatAdapter mAdapter;
    /**
     * Icon of the voice row that is playing, or null when nothing plays. While it is non-null, a
     * click on any audio row stops playback instead of starting another.
     */
    private ImageView ivAudioPlay;
    /**
     * Privacy mode of the chat, 0, 1 or 2. It is set from the server in getChatPrivacy, from the
     * top-bar menu, or from the last incoming message. The countdown loop reads it each second,
     * and updateSession blanks the preview text when it is 2.
     */
    private int readperm = 0;
    private String uid;
    private static int RESULT_LOAD_IMAGE = 1;
    private static int RESULT_LOAD_VIDEO = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Runnable behind the countdown loop. It is kept so onDestroy can set its endThread flag.
     */
    private MyThread timeThread;

    /** Posted by the sending threads when a send fails, as a toast belongs on the UI thread. */
    private final Runnable sendFailed = new Runnable() {
        @Override
        public void run() {
            showToast("发送失败");
        }
    };
    /**
     * Turns each outgoing MsgBean into the JSON string that becomes the XMPP message body.
     */
    Gson gson = new Gson();
    /**
     * One instance shared by every intoNext call. Its path, name, extension and id are overwritten
     * before each launch, so a screen opened earlier does not keep a separate copy here.
     */
    GetResourceListPrespone getResourceListPrespone = new GetResourceListPrespone();
    /**
     * Target of the countdown loop: each what == 1 message redraws the full list after rows have
     * changed countdown or been removed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The order matters here. ButterKnife must bind the views before init touches them, and init
     * creates msgDao and both JIDs, which updateMsgToReaded needs. The privacy fetch is
     * asynchronous, so the countdown thread may tick with readperm still 0 until the server
     * answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_chat_messages);
        ButterKnife.bind(this);
        init();
        initData();
        getChatPrivacy();
        // The class generated by the permissions library from the annotations below calls
        // openAudioRecord at once if all three permissions are held. Otherwise it asks, and the
        // answer comes back through onRequestPermissionsResult.
        ChatMessagesActivityPermissionsDispatcher.openAudioRecordWithPermissionCheck(this);
        updateMsgToReaded();
        timeThread = new MyThread();
        new Thread(timeThread).start();
    }

    /**
     * Marks every stored message between the two JIDs as read, on a separate thread so the
     * database write stays off the UI thread. It runs on open and again in onDestroy.
     */
    private void updateMsgToReaded() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                msgDao.updateAllMsgToRead(targetJid, ownJid);
            }
        }).start();
    }


    private void init() {
        // Skin value 10 gets a plain white background. Any other value is mapped by ResIdUtils to
        // a skin drawable.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
        }
        imgRightTopBar.setImageDrawable(getResources().getDrawable(R.mipmap.ic_mi));
        imgRightTopBar.setVisibility(View.VISIBLE);
        faceView.setTagMode(FaceView.TAG_MODE_EMOJI);
        faceView.setEdit(etContent);
        faceView.setBtnView(ivEmo);

        // Missing int extras default to 0, so without a UserId extra targetJid becomes "0"
        // followed by the host domain.
        ChatId = getIntent().getIntExtra("ChatId", 0);
        UserId = getIntent().getIntExtra("UserId", 0);
        UserName = getIntent().getStringExtra("UserName");
        UserPic = getIntent().getStringExtra("UserPic");
        tvTitle.setText(UserName);
        uid = SharedPreUtils.getInstance(this).getAnUid();
        // A JID is the numeric id with USER_HOST_DOMAIN appended, e.g. UserId 42 gives "42" plus
        // that suffix. NewMsgReciver compares incoming senders against targetJid.
        ownJid = uid + SmackConstants.USER_HOST_DOMAIN;
        targetJid = UserId + SmackConstants.USER_HOST_DOMAIN;
        msgDao = new ChatMsgDao(this);
        sessionDao = new SessionDao(this);
        msgOperReciver = new MsgOperReciver();
        newMsgReciver = new NewMsgReciver();
        // Both receivers registered here are unregistered in onDestroy. Registering without a
        // matching unregister would leak the activity.
        IntentFilter filter = new IntentFilter("com.android.qq.msgoper");
        registerReceiver(msgOperReciver, filter);
        IntentFilter filter1 = new IntentFilter("com.android.qq.newmsg");
        registerReceiver(newMsgReciver, filter1);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        rvChatList.setLayoutManager(manager);
        // The first page is read with offset 0. offset then equals the rows returned; if that page
        // holds 20 rows, the first refresh queries from 20.
        offset = 0;
        messageList = msgDao.queryMsg(targetJid, ownJid, offset);
        offset = messageList.size();
        mAdapter = new ChatAdapter(this, messageList);
        rvChatList.setAdapter(mAdapter);
        // The scroll is skipped for an empty history, because position getItemCount() - 1 would be
        // -1.
        if (messageList.size() > 0) {
            rvChatList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }
        swipeChat.setOnRefreshListener(this);
        initChatUi();


        // Opens the file library at its root, id 0, and waits for a result under request code
        // 1000. onActivityResult acts on any successful result and does not check the request
        // code.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatMessagesActivity.this, FileLibraryActivity.class);
                GetResourceListPrespone getResourceListPrespone = new GetResourceListPrespone();
                getResourceListPrespone.setCustomName("我的文件");
                getResourceListPrespone.setId(0);
                intent.putExtra("getResourceListPrespone", getResourceListPrespone);
                intent.putExtra("ChatId", ChatId);
                startActivityForResult(intent, 1000);
            }
        });
        mAdapter.setTimeCallBack(new ChatAdapter.TimeCallBack() {
            @Override
            public void returnItem(int item) {
            }
        });
        // Handles child-view clicks by view id. An audio bubble toggles playback, a message body
        // opens its resource through intoNext, and an avatar opens member details.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Read once and captured as final, so the completion listener restores the icon
                // for the same side (left for 0, right for 1).
                final int isComing = mAdapter.getData().get(position).getIsComing();
                if (view.getId() == R.id.rlAudio) {
                    // Something is already playing: show the static last frame for the clicked
                    // row's side, clear the reference and reset the player. This click only stops
                    // playback.
                    if (ivAudioPlay != null) {
                        if (isComing == 0) {
                            ivAudioPlay.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                        } else {
                            ivAudioPlay.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                        }
                        ivAudioPlay = null;
                        MediaManager.reset();
                    } else {

                        // Starting playback: find the clicked row's icon and reset MediaManager so
                        // no earlier sound keeps playing. Then swap in the animated list for that
                        // side and start it.
                        ivAudioPlay = (ImageView) view.findViewById(R.id.ivAudio);

                        MediaManager.reset();

                        if (isComing == 0) {
                            ivAudioPlay.setBackgroundResource(R.drawable.audio_animation_left_list);
                        } else {
                            ivAudioPlay.setBackgroundResource(R.drawable.audio_animation_right_list);
                        }
                        AnimationDrawable drawable = (AnimationDrawable) ivAudioPlay.getBackground();
                        drawable.start();

                        // Plays the file named in the row's data field. For audio sent from here,
                        // that is the recorded file path getChatInfoTo stored.
                        MediaManager.playSound(ChatMessagesActivity.this, mAdapter.getData().get(position).getData(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                //播放完成后显示原来的draw
                                LogUtils.debug("开始播放结束");
                                // Once the sound ends, the static frame comes back and ivAudioPlay
                                // is cleared, so the next click starts playback again.
                                if (isComing == 0) {
                                    ivAudioPlay.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                                } else {
                                    ivAudioPlay.setBackgroundResource(R.mipmap.audio_animation_list_right_3);

                                }
                                ivAudioPlay = null;
                                MediaManager.release();
                            }
                        });
                    }

                } else if (view.getId() == R.id.rc_message) {
                    Msg info = mAdapter.getData().get(position);
                    intoNext(info);
                } else if (view.getId() == R.id.chat_item_header) {
                    // Rows with isComing 1 are this user's own messages, as getChatInfoTo marks
                    // them, so their avatar opens nothing.
                    if (mAdapter.getData().get(position).getIsComing() == 1) return;
                    Intent intent;
                    intent = new Intent(ChatMessagesActivity.this, MemberDetailsActivity.class);
                    intent.putExtra("type", "chat");
                    intent.putExtra("chatId", mAdapter.getData().get(position).getChatid());
                    String fromUser = mAdapter.getData().get(position).getFromUser();
                    // The uid is the JID's part before '@', e.g. "42@domain" gives "42". A
                    // fromUser with no '@' makes indexOf return -1, and substring throws.
                    intent.putExtra("uid", fromUser.substring(0, fromUser.indexOf("@")));
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Called once the recording and storage permissions are granted; it makes the hold-to-record
     * button usable.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openAudioRecord() {
        btnAudio.setEnabled(true);
    }

    /**
     * Shows a toast explaining that voice messages need the permission, and still enables the
     * button.
     */
    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRecordDenied() {
        showToast("拒绝录音权限无法使用发送语音");
        btnAudio.setEnabled(true);

    }

    public void initData() {

    }

    /**
     * Passes the grant results to the generated dispatcher, which then calls openAudioRecord or
     * showRecordDenied.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChatMessagesActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askRecordAgain() {
    }


    /**
     * ChatUiHelper takes over the input bar. It switches between keyboard, emoji panel, add panel
     * and audio button, and shows the send button.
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
        //列表高度变小时滚动到底部
        rvChatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge means the keyboard or a panel has opened. The scroll is
                // posted so it runs after this layout pass, keeping the newest message in view.
                if (bottom < oldBottom) {
                    rvChatList.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                rvChatList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        // Any touch on the list closes the panels and keyboard and resets the emoji icon.
        // Returning false lets the list still scroll on the same touch.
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
        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

            @Override
            public void onFinishedRecord(final String audioPath, final int time) {
                LogUtils.debug("录音结束回调");
                File file = new File(audioPath);
                // A message is sent only if the recorder left a file at the given path.
                if (file.exists()) { //发送录音
                    sendAudioMessage(audioPath, time);
                }
            }
        });
    }

    /**
     * Sends a voice message. The local row keeps the file path, while the wire message carries the
     * whole file read into memory and Base64-encoded. Its content field holds the recorder's time
     * value as text.
     */
    private void sendAudioMessage(final String audioPath, final int time) {
        final String filename = SDFileOperate.getPathFileName(audioPath);
        byte[] data = FileUtils.getBytes(audioPath);
        String dataStr = Base64.encodeToString(data, Base64.DEFAULT);
        Msg info = getChatInfoTo(time + "", "audio", audioPath);
        // The row is inserted before it is shown, so it has a database id that the countdown loop
        // can later delete by.
        int msgId = msgDao.insert(info);
        info.setMsgId(msgId);
        mAdapter.addData(info);
        // offset stays equal to the adapter's size, so the next refresh does not load this row
        // again.
        offset = mAdapter.getData().size();
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
        String curDate = TimeTool.getCurrentDateTimeMs();

        final MsgBean msgAudio = new MsgBean();
        // Both header and name hold two values joined by the "<.<." separator: this user's own
        // value first, then the peer's.
        msgAudio.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic() + "<.<." + UserPic);
        msgAudio.setChatid(ChatId + "");
        msgAudio.setUsername(SharedPreUtils.getInstance(this).getNickname() + "<.<." + UserName);
        msgAudio.setUserid(SharedPreUtils.getInstance(this).getAnUid());
        msgAudio.setType("audio");
        msgAudio.setDate(curDate);
        msgAudio.setData(dataStr);
        msgAudio.setContent(time + "");
        msgAudio.setReadperm(readperm);
        final String message = gson.toJson(msgAudio);
        // The XMPP send runs off the UI thread. The push request goes only after sendMessage
        // returns without throwing. A failure posts sendFailed back to the UI thread, while the
        // row already shown stays in the list and the database.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    XmppService.sendMessage(App.xmppConnection, message, targetJid);
                    ApnsPushHandler("[语音消息]");
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(sendFailed);
                }
            }
        }).start();
        // The session row is updated at once, without waiting for the send thread.
        updateSession("chat", "" + time);
    }

    /**
     * Sends a text message and clears the input field. It is also called by setChatPrivacy to tell
     * the peer about a mode change.
     */
    void sendMsgText(final String str) {
        Msg info = getChatInfoTo(str, "text", "");
        int msgId = msgDao.insert(info);
        info.setMsgId(msgId);
        mAdapter.addData(info);
        offset = mAdapter.getData().size();
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
        etContent.setText("");
        String curDate = TimeTool.getCurrentDateTimeMs();
        final MsgBean msgBean = new MsgBean();
        msgBean.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic() + "<.<." + UserPic);
        msgBean.setChatid(ChatId + "");
        msgBean.setUsername(SharedPreUtils.getInstance(this).getNickname() + "<.<." + UserName);
        msgBean.setUserid(SharedPreUtils.getInstance(this).getAnUid());
        msgBean.setType("text");
        msgBean.setDate(curDate);
        msgBean.setData("");
        msgBean.setContent(str);
        msgBean.setReadperm(readperm);
        final String message = gson.toJson(msgBean);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XmppService.sendMessage(App.xmppConnection, message, targetJid);
                    ApnsPushHandler(str);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(sendFailed);
                }
            }
        }).start();
        updateSession("chat", str);
    }


    /**
     * Shares a folder-type resource: the wire message's data is the resource id, and its content
     * is the display name.
     */
    void sendMsgFileUrls(GetResourceListPrespone geResourceListPrespone) {
        Msg info = getChatInfoTo(geResourceListPrespone.getCustomName(), "files", geResourceListPrespone.getId() + "");
        int msgId = msgDao.insert(info);
        info.setMsgId(msgId);
        mAdapter.addData(info);
        offset = mAdapter.getData().size();
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
        String curDate = TimeTool.getCurrentDateTimeMs();
        final MsgBean msgBean = new MsgBean();
        msgBean.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic() + "<.<." + UserPic);
        msgBean.setChatid(ChatId + "");
        msgBean.setUsername(SharedPreUtils.getInstance(this).getNickname() + "<.<." + UserName);
        msgBean.setUserid(SharedPreUtils.getInstance(this).getAnUid());
        msgBean.setType("files");
        msgBean.setDate(curDate);
        msgBean.setData(geResourceListPrespone.getId() + "");
        msgBean.setContent(geResourceListPrespone.getCustomName());
        msgBean.setReadperm(readperm);
        final String message = gson.toJson(msgBean);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XmppService.sendMessage(App.xmppConnection, message, targetJid);
                    ApnsPushHandler("[分享文件]");
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(sendFailed);
                }
            }
        }).start();
        updateSession("chat", geResourceListPrespone.getCustomName());
    }

    /**
     * Shares a single file: data carries the file's path and content its display name. intoNext
     * later works out the file type from that path.
     */
    void sendMsgFileUrl(final GetResourceListPrespone geResourceListPrespone) {

        Msg info = getChatInfoTo(geResourceListPrespone.getCustomName(), "file", geResourceListPrespone.getPath());
        int msgId = msgDao.insert(info);
        info.setMsgId(msgId);
        mAdapter.addData(info);
        offset = mAdapter.getData().size();
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
        String curDate = TimeTool.getCurrentDateTimeMs();

        final MsgBean msgBean = new MsgBean();
        msgBean.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic() + "<.<." + UserPic);
        msgBean.setChatid(ChatId + "");
        msgBean.setUsername(SharedPreUtils.getInstance(this).getNickname() + "<.<." + UserName);
        msgBean.setUserid(SharedPreUtils.getInstance(this).getAnUid());
        msgBean.setType("file");
        msgBean.setDate(curDate);
        msgBean.setData(geResourceListPrespone.getPath());
        msgBean.setContent(geResourceListPrespone.getCustomName());
        msgBean.setReadperm(readperm);

        final String message = gson.toJson(msgBean);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    XmppService.sendMessage(App.xmppConnection, message, targetJid);
                    ApnsPushHandler("[分享文件]");
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(sendFailed);
                }
            }
        }).start();
        updateSession("chat", geResourceListPrespone.getCustomName());
    }

    @OnClick({R.id.btn_send, R.id.img_right_top_bar, R.id.iv_left_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String str = etContent.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                sendMsgText(str);
                break;
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.img_right_top_bar:
                showPopMenu();
                break;
        }

    }


    /**
     * Any RESULT_OK reply must carry a "type" string and a "fileData" resource. Types other than
     * "file" and "files" are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            final String type = data.getStringExtra("type");
            GetResourceListPrespone mGetResourceListPrespone = (GetResourceListPrespone) data.getSerializableExtra("fileData");
            if (type.equals("file")) {
                sendMsgFileUrl(mGetResourceListPrespone);
            } else if (type.equals("files")) {
                sendMsgFileUrls(mGetResourceListPrespone);
            }
        }
    }

    /**
     * Loads the next older page, starting at offset, and puts it in front of the loaded rows. For
     * example, with 20 rows loaded and 15 returned, the list holds 35 and offset becomes 35. An
     * empty page adds nothing and only stops the spinner.
     */
    @Override
    public void onRefresh() {
        List<Msg> msg = msgDao.queryMsg(targetJid, ownJid, offset);
        if (msg.size() <= 0) {
            swipeChat.setRefreshing(false);
        }
        messageList.addAll(0, msg);
        offset = mAdapter.getData().size();
        mAdapter.notifyDataSetChanged();
        swipeChat.setRefreshing(false);
    }

    /**
     * Drives the burn-after-reading countdown. The loop sleeps one second, then posts one pass
     * over all rows to the UI thread, and ends when onDestroy sets endThread.
     */
    class MyThread implements Runnable {

        /**
         * Volatile so the UI thread's write in onDestroy is seen by this loop's next check.
         */
        volatile boolean endThread;

        public void run() {
            while (!endThread) {
                try {
                    Thread.sleep(1000);    //每秒刷新一次
                    // The UI thread adds sent and received messages to this list, so each
                    // tick counts down and removes rows on that thread too.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Message msg = new Message();
                                msg.what = 1;
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    // Each row takes the chat's current mode before the checks, so
                                    // a mode change applies to all loaded rows, old ones included.
                                    mAdapter.getData().get(i).setReadperm(readperm);
                                    //阅后即焚为1时只删除收到的消息;阅后即焚为2时全部删除
                                    if (mAdapter.getData().get(i).getReadperm() == 1) {
                                        if (mAdapter.getData().get(i).getIsComing() == 0) {
                                            msgDao.deleteMsgById(mAdapter.getData().get(i).getMsgId());
                                        }
                                    } else if (readperm == 2) {
                                        msgDao.deleteMsgById(mAdapter.getData().get(i).getMsgId());
                                    }

                                    // The countdown only runs while the mode is non-zero. A row
                                    // with countdown 3 goes to 2, then 1, and is removed on the
                                    // third tick, since any value of 1 or less ends it.
                                    if (readperm != 0) {
                                        int lastTime = mAdapter.getData().get(i).getCountdown();
                                        if (lastTime > 1) {
                                            mAdapter.getData().get(i).setCountdown(lastTime - 1);
                                        } else {
                                            if (mAdapter.getData().get(i).getReadperm() == 1) {
                                                if (mAdapter.getData().get(i).getIsComing() == 0) {
                                                    mAdapter.getData().remove(i);
                                                    handler.sendMessage(msg);
                                                }
                                            } else if (readperm == 2) {
                                                mAdapter.getData().remove(i);
                                                handler.sendMessage(msg);
                                            }
                                        }
                                    }
                                }
                                // One final redraw per pass picks up the countdown numbers that
                                // changed without a removal.
                                handler.sendMessage(msg);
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
     * Builds the local row for a message this user sends. It has isComing 1, the peer's JID in
     * fromUser and this user's JID in toUser, this user's own header and nickname, and the current
     * mode.
     */
    private Msg getChatInfoTo(String body, String type, String data) {
        String curDate = TimeTool.getCurrentDateTimeMs();
        Msg msg = new Msg();
        msg.setFromUser(targetJid);
        msg.setToUser(ownJid);
        msg.setType(type);
        msg.setIsComing(1);
        msg.setContent(body);
        msg.setDate(curDate);
        msg.setData(data);
        msg.setHeadurl(SharedPreUtils.getInstance(this).getHeadpic());
        msg.setChatid("" + ChatId);
        msg.setUsername(SharedPreUtils.getInstance(this).getNickname());
        msg.setReadperm(readperm);
        return msg;
    }


    /**
     * Inserts or updates the session row for this peer and user, keyed by targetJid and uid. Mode
     * 2 stores an empty preview. Only a new row gets the chat id, picture and name. The broadcast
     * at the end tells other screens to reload.
     */
    void updateSession(String type, String content) {
        String curDate = TimeTool.getCurrentDateTimeMs();
        Session session = new Session();
        session.setFrom(targetJid);
        session.setTo(uid);
        session.setNotReadCount("");
        if (readperm == 2) {
            session.setContent("");
        } else {
            session.setContent(content);
        }
        session.setTime(curDate);
        session.setType(type);

        if (sessionDao.isContent(targetJid, uid)) {
            sessionDao.updateSession(session);
        } else { // 如果不存在，插入到session表中
            session.setChatId("" + ChatId);
            session.setUserPic(UserPic);
            session.setUserName(UserName);
            sessionDao.insertSession(session);
        }
        sendBroadcast(new Intent("com.android.qq.addfriend"));
    }


    /**
     * Stopping is done through the flag alone, so the loop ends after its current sleep, within
     * about a second. Messages are marked read once more, and the two receivers from init are
     * unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
        if (timeThread != null) {
            timeThread.endThread = true;
        }
        updateMsgToReaded();
        unregisterReceiver(msgOperReciver);
        unregisterReceiver(newMsgReciver);
    }

    private class MsgOperReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without extras both values default to 0, so the first row is used. An empty list
            // returns before any index is read.
            int type = intent.getIntExtra("type", 0);
            int position = intent.getIntExtra("position", 0);
            final Msg msg;
            if (messageList.size() > 0) {
                msg = messageList.get(position);
            } else {
                return;
            }

            if (type == 1) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ChatMessagesActivity.this);
                // Text rows get a third, copy option; other types offer only the two delete
                // options.
                String items[] = (msg.getType().equals("text")) ? (new String[]{"删除记录", "删除全部记录", "复制文字"}) : (new String[]{"删除记录", "删除全部记录"});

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
     * Receives messages broadcast by the app. Only those whose sender is the open peer are added.
     * That message's mode becomes the chat's mode, so a change made by the peer takes effect here
     * too.
     */
    private class NewMsgReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra("msg");
            Msg msg = (Msg) bundle.getSerializable("msg");
            if (msg.getFromUser().equals(targetJid)) {
                mAdapter.addData(msg);
                offset = mAdapter.getData().size();
                rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
                readperm = msg.getReadperm();
            }
        }
    }


    private void intoNext(Msg info) {
        // The type is taken from the message data with FileUtils.getFileType and lowercased. The
        // patterns below are then tried in order, and the first match picks the screen.
        String fileName = FileUtils.getFileType(info.getData()).toLowerCase();
        getResourceListPrespone.setPath(info.getData());
        getResourceListPrespone.setCustomName(info.getContent());
        getResourceListPrespone.setExtension(fileName);
        getResourceListPrespone.setId(info.getMsgId());
        // The dots in these patterns are not escaped, so each stands for any one character before
        // the suffix. Because the type is already lowercase, only the lowercase alternatives can
        // match.
        String fileNameType = ".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$";
        String videoNameType = ".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$";
        String audioNameType = ".*(.wav|.mp3|.aac|.amr)$";
        String fileTypes = ".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$";
        String webUrlTypes = ".*(url)$";
        // Matched with equals rather than a pattern, so the whole type must be exactly ".blog".
        String blogTypes = ".blog";
        if (fileName.matches(fileNameType)) {
            Intent intent = new Intent(ChatMessagesActivity.this, PictureResourceActivity.class);
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (fileName.matches(videoNameType)) {
            Intent intent = new Intent(ChatMessagesActivity.this, MediaPlayActivity.class);
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (fileName.matches(audioNameType)) {
            Intent intent = new Intent(ChatMessagesActivity.this, AudioResourceActivity.class);
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (fileName.matches(fileTypes)) {
            Intent intent = new Intent(ChatMessagesActivity.this, FileResourceActivity.class);
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (fileName.matches(webUrlTypes) || FileUtils.getFileType(info.getContent()).toLowerCase().matches(webUrlTypes)) {
            // a web link's data is its address, so its type is in its name
            Intent intent = new Intent(ChatMessagesActivity.this, WebResourceArticleActivity.class);
            String resourceUrl = getResourceListPrespone.getPath();
            intent.putExtra("isMy", false);
            intent.putExtra("url", resourceUrl);
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);
        } else if (fileName.equals(blogTypes)) {
            Intent intent = new Intent(ChatMessagesActivity.this, WebResourceActivity.class);
            // Blog data holds a path that is relative to the API base URL, so the two are joined
            // here.
            intent.putExtra("url", Api.API_URL_ANYUN + getResourceListPrespone.getPath());
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);
        } else if (info.getData().contains("/blog/")) {
            Intent intent = new Intent(ChatMessagesActivity.this, WebResourceActivity.class);
            intent.putExtra("url", Api.API_URL_ANYUN + getResourceListPrespone.getPath());
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);
        } else {
            showToast("此文件格式暂不支持浏览");
        }
    }

    /**
     * Asks the server to push a short preview, such as the text itself or a fixed tag for voice
     * and files, to the peer in this chat. It is called from the send threads after the XMPP send,
     * and its callbacks ignore the result.
     */
    private void ApnsPushHandler(String str) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("op", "PushAndPoMsg");
        paramsMap.put("client", SharedPreUtils.getInstance(this).getClient());
        paramsMap.put("token", SharedPreUtils.getInstance(this).getToken());
        paramsMap.put("tos", UserId + "");
        paramsMap.put("from", SharedPreUtils.getInstance(this).getNickname());
        paramsMap.put("msg", str);
        paramsMap.put("chatId", ChatId + "");
        OkUtil.postRequestNoheader(Api.ApnsPushHandler, this, paramsMap, new JsonCallback<String>() {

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
     * 显示PopupWindow
     */
    private void showPopMenu() {

        // The menu opens with the current mode marked. Each item sets readperm at once, then asks
        // the server to store it through setChatPrivacy.
        final PopupMiMessgeMenu popupMenu = new PopupMiMessgeMenu(this);
        popupMenu.showLocation(R.id.toolbar);
        popupMenu.setSelect(readperm);
        popupMenu.setOnItemClickListener(new PopupMiMessgeMenu.OnItemClickListener() {
            @Override
            public void onClick(PopupMiMessgeMenu.MENUITEM item, View view) {
                switch (view.getId()) {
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
     * Reads the chat's stored mode while a loading dialog is shown. readperm changes only when the
     * reply's flag is 1; otherwise it keeps its current value.
     */
    private void getChatPrivacy() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("chatId", ChatId + "");
        OkUtil.getRequets(Api.GetChatPrivacy, this, paramsMap, new JsonCallback<ResponseMessageIntData>() {
            @Override
            public void onStart(Request<ResponseMessageIntData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请求中...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageIntData> response) {
                if (response.body().getFlag() == 1) {
                    readperm = response.body().getData();
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * chatId and privacy go both in the query string and in the JSON body. On a flag of 1, the
     * mode is confirmed locally, and a text message naming the new mode is sent to the peer
     * through sendMsgText. That call also stores it and updates the session.
     */
    private void setChatPrivacy(final int privacy) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("chatId", ChatId + "");
        paramsMap.put("privacy", privacy + "");
        JSONObject uploadChatRequest = new JSONObject(paramsMap);
        String url = Api.SetChatPrivacy + "?chatId=" + ChatId + "&privacy=" + privacy;
        OkUtil.postRequest(url, this, uploadChatRequest, new JsonCallback<ResponseMessageIntData>() {
            @Override
            public void onStart(Request<ResponseMessageIntData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请求中...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageIntData> response) {
                String str = "";
                if (response.body().getFlag() == 1) {
                    readperm = privacy;
                    if (readperm == 0) {
                        str = "我更改聊天状态为保留消息";
                    } else if (readperm == 1) {
                        str = "我更改聊天状态为收方阅后即焚";
                    } else if (readperm == 2) {
                        str = "我更改聊天状态为双方阅后即焚";
                    }
                    sendMsgText(str);
                }

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

}
