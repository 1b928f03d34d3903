/*
 * Saves each outgoing chat message that has a non-empty body to local storage and tells the rest
 * of the app about it. Smack's chat manager calls newOutgoingMessage for every sent message. That
 * method stamps the message with the current local time and branches on the message type string.
 * Depending on the type, it writes a chat-message row, a session row or both through the two DAOs,
 * then sends broadcasts and posts a status-bar notice. sendNewMsg and showNotice are helpers on
 * that path. The DAOs, notification manager and service context are set once in the constructor
 * and reused for every message.
 */
package com.bravario.oursky.xmpp;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravario.oursky.R;
import com.bravario.oursky.bean.msg.Msg;
import com.bravario.oursky.bean.msg.Session;
import com.bravario.oursky.db.ChatMsgDao;
import com.bravario.oursky.db.SessionDao;
import com.bravario.oursky.service.MsfService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.OutgoingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.EntityBareJid;

public class MsgOutgoingListener implements OutgoingChatMessageListener {
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    private MsfService context;
    private SessionDao sessionDao;
    private ChatMsgDao msgDao;

    private KeyguardManager mKeyguardManager = null;
    private boolean isShowNotice = false;

    /**
     * Both DAOs are built on the service context here, so one listener keeps a single DAO of each
     * kind for its whole lifetime.
     */
    public MsgOutgoingListener(MsfService context, NotificationManager mNotificationManager) {
        this.context = context;
        this.mNotificationManager = mNotificationManager;
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        sessionDao = new SessionDao(context);
        msgDao = new ChatMsgDao(context);
    }

    /**
     * The Msg goes into a Bundle under the key "msg", and that Bundle goes into the intent also
     * under "msg". A receiver therefore reads getBundleExtra("msg") and then
     * getSerializable("msg"). setPackage restricts delivery to receivers in this app's own
     * package.
     */
    void sendNewMsg(Msg msg) {
        Intent intent = new Intent("com.android.qq.newmsg");
        intent.setPackage(context.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", msg);
        intent.putExtra("msg", bundle);
        context.sendBroadcast(intent);
    }

    public void showNotice(String content) {
        // 发声、震动、灯光
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle("XMPP新消息 ").setContentText(content)
                .setSmallIcon(R.mipmap.ic_notice).setAutoCancel(true)
                .setTicker(content)
                .setDefaults(Notification.DEFAULT_ALL);
        mNotification = builder.build();
        // Every call uses the same id 0x90, so a newer notice replaces the previous one instead of
        // adding another. setAutoCancel removes it once it is tapped.
        mNotificationManager.notify(0x90, mNotification);
    }

    /**
     * Runs once for each message sent through a chat. Types the branches below do not match still
     * get the broadcast and the notice, but nothing is written to storage.
     */
    @Override
    public void newOutgoingMessage(EntityBareJid jid, Message message, Chat chat) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so body-less stanzas are dropped before
            // anything is stored, broadcast or notified.
            if (TextUtils.isEmpty(message.getBody())) {
                return;
            }
            String from = message.getFrom().toString();
            String type = message.getType().toString();
            String msg_content = message.getBody();

            // A new formatter is created on each call, so calls share no formatter state. The
            // format is 24-hour local time to the second.
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String time = format.format(new Date());
            // 发出的消息保存到数据库表中，同时保存session
            Session session = new Session();
            session.setFrom(from.toString());
            session.setTo(jid.toString());
            // Outgoing messages leave the unread count empty.
            session.setNotReadCount("");
            session.setTime(time);

            // A friend request keeps its raw type and content and is marked with isdispose "0". It
            // is always inserted, without the isContent check the chat branches use.
            if (type.equals("msg_type_add_friend")) {
                session.setType(type);
                session.setContent(msg_content);
                session.setIsdispose("0");
                sessionDao.insertSession(session);
            } else if (type.equals("msg_type_add_friend_success")) {
                session.setType("text");
                session.setContent("我们已经是好友了，快来和我聊天吧！");
                sessionDao.insertSession(session);
                // 发送广播
                Intent friends = new Intent("com.android.qq.friends_online_status_change");
                context.sendBroadcast(friends);
            } else if (type.equals("text")) {
                Msg msg = new Msg();
                msg.setToUser(jid.toString());
                msg.setFromUser(from.toString());
                // isComing 0 marks the row as sent from this side.
                msg.setIsComing(0);
                msg.setContent(msg_content);
                msg.setDate(time);
                msg.setIsReaded("0");
                msg.setType(type);
                msgDao.insert(msg);
                // 发送广播
                sendNewMsg(msg);

                session.setType("text");
                session.setContent(msg_content);
                // Upsert keyed on the from/to pair: an existing session for that pair is updated
                // with the latest preview, otherwise a new one is inserted.
                if (sessionDao.isContent(from.toString(), jid.toString())) {
                    sessionDao.updateSession(session);
                } else {
                    sessionDao.insertSession(session);
                }
            } else if (type.equals("img")) {
                // Same storage path as text. The Msg keeps the real body, while the session
                // preview shows a fixed image placeholder.
                Msg msg = new Msg();
                msg.setToUser(jid.toString());
                msg.setFromUser(from.toString());
                msg.setIsComing(0);
                msg.setContent(msg_content);
                msg.setDate(time);
                msg.setIsReaded("0");
                msg.setType(type);
                msgDao.insert(msg);
                // 发送广播
                sendNewMsg(msg);

                session.setType("text");
                session.setContent("[图片]");
                if (sessionDao.isContent(from.toString(), jid.toString())) {
                    sessionDao.updateSession(session);
                } else {
                    sessionDao.insertSession(session);
                }
            } else if (type.equals("msg_type_location")) {
                // Same storage path as text, with a fixed location placeholder as the session
                // preview.
                Msg msg = new Msg();
                msg.setToUser(jid.toString());
                msg.setFromUser(from.toString());
                msg.setIsComing(0);
                msg.setContent(msg_content);
                msg.setDate(time);
                msg.setIsReaded("0");
                msg.setType(type);
                msgDao.insert(msg);
                // 发送广播
                sendNewMsg(msg);

                session.setType("text");
                session.setContent("[位置]");
                if (sessionDao.isContent(from.toString(), jid.toString())) {
                    sessionDao.updateSession(session);
                } else {
                    sessionDao.insertSession(session);
                }
            }

            Intent intent = new Intent("com.android.qq.addfriend");
            context.sendBroadcast(intent);

            // The notice reads "sender:preview", for example the sender JID followed by "[图片]" for
            // an image.
            showNotice(session.getFrom() + ":"+ session.getContent());
        } catch (Exception e) {
            // Any exception, whether from a DAO or from a null sender, is printed and not
            // rethrown. It only skips the remaining steps for this one message.
            e.printStackTrace();
        }
    }
}
