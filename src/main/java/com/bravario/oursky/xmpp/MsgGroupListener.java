/*
 * Handles each message stanza Smack hands to this listener and files it under a "chatgroup"
 * session keyed by the part of the sender address before "@". It drops stanzas with empty bodies,
 * stanzas whose resource is the user's own uid, and messages already stored for the same sender
 * and date. It then parses the JSON body into a MsgBean and splits the "<.<."-joined avatar and
 * name fields. By type, it stores a Msg through ChatMsgDao, announces it with a package-local
 * broadcast, and inserts or updates the Session row with a preview text. Once the type switch
 * finishes, it sends a refresh broadcast and, if the app is in the background, a notification; any
 * exception is printed and the message dropped.
 */
package com.bravario.oursky.xmpp;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.msg.Msg;
import com.bravario.oursky.bean.msg.MsgBean;
import com.bravario.oursky.bean.msg.Session;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.db.ChatMsgDao;
import com.bravario.oursky.db.SessionDao;
import com.bravario.oursky.util.FileUtils;
import com.bravario.oursky.util.SDFileOperate;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.util.TimeTool;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.stringencoder.Base64;

public class MsgGroupListener implements MessageListener {
    private Context context;
    private KeyguardManager mKeyguardManager = null;
    private SessionDao sessionDao;
    private ChatMsgDao msgDao;
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    private boolean isShowNotice = false;
    /**
     * Overwritten by every processed message, so it holds only the latest parsed body, not
     * per-call state.
     */
    MsgBean msgBean;
    Gson gson;

    public MsgGroupListener(Context context, NotificationManager mNotificationManager) {
        this.context = context;
        this.mNotificationManager = mNotificationManager;
        mKeyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        sessionDao = new SessionDao(context);
        msgDao = new ChatMsgDao(context);
        gson = new Gson();
    }


    /**
     * Wraps the stored Msg in a Bundle under key "msg" and puts that Bundle, not the Msg itself,
     * in the intent's "msg" extra, so receivers must unwrap it twice.
     */
    void sendNewMsg(Msg msg) {
        Intent intent = new Intent("com.android.qq.newmsg");
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", msg);
        intent.putExtra("msg", bundle);
        // Limits delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void showNotice(String tickerText) {
        mNotification = new Notification.Builder(context)
                .setContentTitle("XMPP新消息 ")
                .setContentText(tickerText)
                .setSmallIcon(R.mipmap.ic_notice)
                .setAutoCancel(true)
                .setTicker(tickerText)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // A fixed notification id, so each call replaces the previous notice instead of stacking a
        // new one.
        mNotificationManager.notify(0x90, mNotification);
    }

    @Override
    public void processMessage(Message message) {
        String chatid = message.getFrom().toString();

        // For a sender address such as "room1@host/u1", fromjid becomes "room1" and from becomes
        // "u1"; an address without "@" throws here and the outer catch drops the message.
        String fromjid = chatid.substring(0, chatid.indexOf("@"));
        String from = chatid.substring(chatid.indexOf("/") + 1).trim();
        // Recorded before any filtering, so even empty or self-sent stanzas update the
        // last-message time.
        SharedPreUtils.getInstance(context).saveLastMsgTime(TimeTool.getCurrentDateTimeMs());
        try {
            if (TextUtils.isEmpty(message.getBody()))
                return;
            String adminXmppUid = SharedPreUtils.getInstance(context).getAnUid();

            // Skips messages whose resource equals the user's own uid, so the user's own sends
            // echoed back are not stored twice.
            if (from.equals(adminXmppUid)) {
                return;
            }
            String tojid = adminXmppUid + SmackConstants.USER_HOST_DOMAIN;

            String body = message.getBody();
            // Malformed JSON throws here, and the outer catch drops the message.
            msgBean = gson.fromJson(body, MsgBean.class);

            // Deduplicates on sender plus the date carried in the body, so a redelivered message
            // returns before anything is written or broadcast.
            if (msgDao.isExist(fromjid, msgBean.getDate())) {
                return;
            }

            String type = msgBean.getType();
            String date = msgBean.getDate();
            String content = msgBean.getContent();
            String headurl1 = msgBean.getHeadurl().toString();
            // Keeps the text before the "<.<." separator; if the separator is absent, indexOf
            // gives -1, substring throws, and the message is dropped.
            String headurl = headurl1.substring(0, headurl1.indexOf("<.<."));
            String username1 = msgBean.getUsername();
            String username = msgBean.getUsername().substring(0, username1.indexOf("<.<."));
            // Skips the four separator characters: "u1<.<.room1" gives username "u1" and name
            // "room1", and name becomes the session title.
            String name = username1.substring(username1.indexOf("<.<.") + 4).trim();
            String data = msgBean.getData();

            Session msession = new Session();
            msession.setFrom(fromjid);
            msession.setTo(adminXmppUid);
            // Later setters override these defaults per type; unread count is left empty rather
            // than counted here.
            msession.setNotReadCount("");
            msession.setTime(date);
            msession.setType("chatgroup");

            msession.setUserName(name);
            msession.setUserPic(headurl);
            msession.setChatId(msgBean.getChatid());

            if (type.equals("msg_type_add_friend")) {
                //保存到消息列表
                msession.setType(type);
                msession.setContent(content);
                msession.setIsdispose("0");
                sessionDao.insertSession(msession);
            } else if (type.equals("msg_type_add_friend_success")) {
                // This branch stores nothing; the session fields set here only feed the
                // notification text at the end.
                msession.setType("text");
                msession.setContent("我们已经是好友了，快来和我聊天吧！");
                Intent intent = new Intent("com.android.qq.friends_online_status_change");
                context.sendBroadcast(intent);
            } else if (type.equals("text") || type.equals("file") || type.equals("files")) {
                // isComing 0 and isReaded "0" mark the row as received and unread.
                Msg msg = new Msg();
                msg.setToUser(tojid);
                msg.setFromUser(fromjid);
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msg.setData(data);
                msg.setChatid(msgBean.getChatid());
                msg.setHeadurl(headurl);
                msg.setUsername(username);
                // Keeps the sender's resource, the only place the member identity survives, since
                // fromUser holds the bare part.
                msg.setBak1(from);
                msg.setReadperm(msgBean.getReadperm());
                // The id returned by the insert becomes the message id, so the broadcast carries
                // the stored row's id.
                msg.setMsgId(msgDao.insert(msg));
                sendNewMsg(msg);
                // A nonzero readperm hides the text from the session preview while the full
                // content stays in the message row.
                if (msg.getReadperm() == 0) {
                    msession.setContent(content);
                } else {
                    msession.setContent("");
                }
                // Upserts the session for this sender and user so one list entry is reused per
                // conversation.
                if (sessionDao.isContent(fromjid, adminXmppUid))
                    sessionDao.updateSession(msession);
                else
                    sessionDao.insertSession(msession);
            } else if (type.equals("audio")) {
                SDFileOperate.createFolder(Constants.PRIVATECLOUD_DIR_AUDIO);
                // The file name is the current millisecond count plus ".amr", so two audio
                // messages in the same millisecond would share a path.
                String audioPath = Constants.PRIVATECLOUD_DIR_AUDIO + System.currentTimeMillis() + ".amr";
                byte[] decode = null;
                try {
                    decode = Base64.decode(data);
                    FileUtils.buildFile(decode, audioPath);

                } catch (Exception e) {
                    // A decode or write failure is only printed; the message is still stored with
                    // this path even if no file was written.
                    e.printStackTrace();
                }

                Msg msg = new Msg();
                msg.setToUser(tojid);
                msg.setFromUser(fromjid);
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msg.setData(audioPath);
                msg.setChatid(msgBean.getChatid());
                msg.setHeadurl(headurl);
                msg.setUsername(username);
                msg.setBak1(from);
                msg.setReadperm(msgBean.getReadperm());
                msg.setMsgId(msgDao.insert(msg));
                sendNewMsg(msg);
                if (msg.getReadperm() == 0) {
                    msession.setContent(content);
                } else {
                    msession.setContent("");
                }
                if (sessionDao.isContent(fromjid, adminXmppUid))
                    sessionDao.updateSession(msession);
                else
                    sessionDao.insertSession(msession);
            } else if (type.equals("img")) {
                // Stores fewer fields than the text branch: no data, chat id, user name, resource
                // or readperm.
                Msg msg = new Msg();
                msg.setToUser(tojid);
                msg.setFromUser(fromjid.toString());
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msg.setHeadurl(headurl);
                msg.setMsgId(msgDao.insert(msg));
                sendNewMsg(msg);
                msession.setType("text");
                // The session preview shows a fixed image placeholder instead of the content.
                msession.setContent("[图片]");
                if (sessionDao.isContent(fromjid.toString(), adminXmppUid))
                    sessionDao.updateSession(msession);
                else
                    sessionDao.insertSession(msession);

            } else if (type.equals("msg_type_location")) {
                // Stores only content and date-level fields, without avatar or chat id.
                Msg msg = new Msg();
                msg.setToUser(tojid);
                msg.setFromUser(fromjid.toString());
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msg.setMsgId(msgDao.insert(msg));
                sendNewMsg(msg);
                msession.setType("text");
                msession.setContent("[位置]");
                if (sessionDao.isContent(fromjid.toString(), adminXmppUid))
                    sessionDao.updateSession(msession);
                else
                    sessionDao.insertSession(msession);
            }

            // Sent for every type, including unrecognised ones that stored nothing, and without a
            // package restriction.
            Intent intent = new Intent("com.android.qq.addfriend");
            context.sendBroadcast(intent);
            // The body text joins the name prefix and the preview, such as "u1:hello".
            if (NotificationHelper.isAppInBackground(context)) {
                NotificationHelper.show(context, msession.getUserName(), username + ":" + msession.getContent());
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
