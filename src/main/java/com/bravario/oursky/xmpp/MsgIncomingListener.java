/*
 * Handles one-to-one chat messages from Smack's chat manager, keyed by the sender's bare JID. It
 * skips empty bodies and messages from the user's own JID, then parses the JSON body into a
 * MsgBean. It keeps only the part of the avatar and user-name fields before the "<.<." separator.
 * By type, it stores a Msg through ChatMsgDao, announces it with a package-local broadcast, and
 * inserts or updates the Session row for the sender and the user's uid. After the type switch it
 * sends a refresh broadcast and posts a notification when the screen is off or the app is in the
 * background; exceptions are printed and the message is dropped.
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
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.util.FileUtils;
import com.bravario.oursky.util.SDFileOperate;
import com.bravario.oursky.util.SharedPreUtils;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.jxmpp.jid.EntityBareJid;

public class MsgIncomingListener implements IncomingChatMessageListener {


    int badgeCount = 0;
    /**
     * The owning service doubles as the Context for preferences, DAOs and broadcasts.
     */
    private MsfService context;
    private KeyguardManager mKeyguardManager = null;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private boolean isShowNotice = false;
    private SessionDao sessionDao;
    private ChatMsgDao msgDao;
    /**
     * Overwritten on each incoming message, so it reflects only the most recent body.
     */
    MsgBean msgBean;
    Gson gson;

    public MsgIncomingListener(MsfService context, NotificationManager mNotificationManager) {
        this.context = context;
        this.mNotificationManager = mNotificationManager;
        mKeyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        sessionDao = new SessionDao(context);
        msgDao = new ChatMsgDao(context);
        gson = new Gson();
    }


    @Override
    public void newIncomingMessage(EntityBareJid entityBareJid, Message message, Chat chat) {
        try {
            if (TextUtils.isEmpty(message.getBody())) {
                return;
            }
            String adminXmppUid = SharedPreUtils.getInstance(context).getAnUid();
            // Despite its name this is the user's own full JID, used both to skip self-sent
            // messages and as each stored message's recipient.
            String fromuid = adminXmppUid + SmackConstants.USER_HOST_DOMAIN;
            if (entityBareJid.toString().equals(fromuid)) {
                return;
            }
            String body = message.getBody();
            // Malformed JSON throws here and the outer catch drops the message.
            msgBean = gson.fromJson(body, MsgBean.class);

            String type = msgBean.getType();
            String date = msgBean.getDate();
            String content = msgBean.getContent();
            String data = msgBean.getData();
            String headurl1 = msgBean.getHeadurl().toString();
            // Text before "<.<."; a missing separator gives -1, substring throws, and the message
            // is dropped.
            String headurl = headurl1.substring(0, headurl1.indexOf("<.<."));

            String username1 = msgBean.getUsername();
            // For "u1<.<.x" this yields "u1", which becomes both the session title and the stored
            // user name.
            String username = username1.substring(0, username1.indexOf("<.<."));
            Session msession = new Session();
            msession.setFrom(entityBareJid.toString());
            msession.setTo(adminXmppUid);
            msession.setNotReadCount("");
            msession.setTime(date);
            msession.setType("chat");
            msession.setUserName(username);
            msession.setUserPic(headurl);
            msession.setChatId(msgBean.getChatid());

            if (type.equals("msg_type_add_friend")) {
                //保存到消息列表
                msession.setType(type);
                msession.setContent(content);
                msession.setIsdispose("0");
                // Inserts the request entry first; the same Session object is then changed and
                // inserted again, so two session rows result.
                sessionDao.insertSession(msession);

                msession.setType("text");
                // The second insert carries a fixed greeting as a text entry.
                msession.setContent("我们已经是好友了，快来和我聊天吧！");
                sessionDao.insertSession(msession);

                Intent intent = new Intent("com.android.qq.friends_online_status_change");
                context.sendBroadcast(intent);
            } else if (type.equals("text") || type.equals("file") || type.equals("files")) {
                // isComing 0 and isReaded "0" mark the message as received and unread.
                Msg msg = new Msg();
                msg.setToUser(fromuid);
                msg.setFromUser(entityBareJid.toString());
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msg.setData(data);
                msg.setChatid(msgBean.getChatid());
                msg.setHeadurl(headurl);
                msg.setUsername(username);
                msg.setReadperm(msgBean.getReadperm());
                // The row id returned by the insert is stored as the message id before
                // broadcasting, so listeners get the persisted id.
                msg.setMsgId(msgDao.insert(msg));
                sendNewMsg(msg);
                // A nonzero readperm keeps the preview empty while the content stays in the
                // message row.
                if (msg.getReadperm() == 0) {
                    msession.setContent(content);
                } else {
                    msession.setContent("");
                }
                // Updates the existing session for this sender and user, or inserts one on first
                // contact.
                if (sessionDao.isContent(entityBareJid.toString(), adminXmppUid))
                    sessionDao.updateSession(msession);
                else
                    sessionDao.insertSession(msession);
            } else if (type.equals("audio")) {
                SDFileOperate.createFolder(Constants.PRIVATECLOUD_DIR_AUDIO);
                // Named by the current millisecond count plus ".amr", so the stored path differs
                // from anything in the body.
                String audioPath = Constants.PRIVATECLOUD_DIR_AUDIO + System.currentTimeMillis() + ".amr";
                byte[] decode = null;
                try {
                    decode = Base64.decode(data);
                    FileUtils.buildFile(decode, audioPath);

                } catch (Exception e) {
                    // Only printed; the message is still saved and broadcast with a path that may
                    // not exist.
                    e.printStackTrace();
                }

                Msg msg = new Msg();
                msg.setToUser(fromuid);
                msg.setFromUser(entityBareJid.toString());
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msg.setData(audioPath);
                msg.setChatid(msgBean.getChatid());
                msg.setHeadurl(headurl);
                msg.setUsername(username);
                msg.setReadperm(msgBean.getReadperm());
                msg.setMsgId(msgDao.insert(msg));
                sendNewMsg(msg);
                if (msg.getReadperm() == 0) {
                    msession.setContent(content);
                } else {
                    msession.setContent("");
                }
                if (sessionDao.isContent(entityBareJid.toString(), adminXmppUid))
                    sessionDao.updateSession(msession);
                else
                    sessionDao.insertSession(msession);
            } else if (type.equals("img")) {
                // Avatar is kept but data, chat id, user name and readperm are not.
                Msg msg = new Msg();
                msg.setToUser(fromuid);
                msg.setFromUser(entityBareJid.toString());
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msg.setHeadurl(headurl);
                msg.setMsgId(msgDao.insert(msg));
                sendNewMsg(msg);
                msession.setType("text");
                // The preview is a fixed image placeholder, and the session type becomes "text".
                msession.setContent("[图片]");
                if (sessionDao.isContent(entityBareJid.toString(), adminXmppUid))
                    sessionDao.updateSession(msession);
                else
                    sessionDao.insertSession(msession);

            } else if (type.equals("msg_type_location")) {
                // Stores no avatar or chat id; the preview becomes a fixed location placeholder.
                Msg msg = new Msg();
                msg.setToUser(fromuid);
                msg.setFromUser(entityBareJid.toString());
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msg.setMsgId(msgDao.insert(msg));
                sendNewMsg(msg);
                msession.setType("text");
                msession.setContent("[位置]");
                if (sessionDao.isContent(entityBareJid.toString(), adminXmppUid))
                    sessionDao.updateSession(msession);
                else
                    sessionDao.insertSession(msession);
            }

            // Sent after every type, including unrecognised ones that stored nothing, without a
            // package restriction.
            Intent intent = new Intent("com.android.qq.addfriend");
            context.sendBroadcast(intent);
            // Notifies if the screen is off even when the app is in front, and the text is the
            // preview alone without a name prefix.
            if (!NotificationHelper.isScreenOn(context) || NotificationHelper.isAppInBackground(context)) {
                NotificationHelper.show(context, msession.getUserName(), msession.getContent());
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Puts the Msg in a Bundle under "msg", then puts that Bundle in the intent's "msg" extra,
     * delivered only within this app's package.
     */
    void sendNewMsg(Msg msg) {
        Intent intent = new Intent("com.android.qq.newmsg");
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", msg);
        intent.putExtra("msg", bundle);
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
        // A fixed id, so a new notice replaces the previous one from either listener.
        mNotificationManager.notify(0x90, mNotification);
    }
}
