/*
 * Keeps one XMPP connection for the chat feature: it builds the connection on a worker thread,
 * registers message, group invitation, presence and connection listeners, then connects and logs
 * in with the stored anUid. The connection is shared through App.xmppConnection, and
 * CheckConnectionListener retries after a failure. After the first successful authentication the
 * service fetches its group list over HTTP and joins each room; later reconnects rely on Smack's
 * auto-join instead. onDestroy stops retries, disconnects off the main thread and clears the
 * shared reference only if it still points to this connection.
 */
package com.bravario.oursky.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.bravario.oursky.App;
import com.bravario.oursky.bean.GetGroupChatListResponse;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.PreferencesUtils;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.xmpp.ChatGroupInvitationListener;
import com.bravario.oursky.xmpp.CheckConnectionListener;
import com.bravario.oursky.xmpp.FriendsPacketListener;
import com.bravario.oursky.xmpp.MsgGroupListener;
import com.bravario.oursky.xmpp.MsgIncomingListener;
import com.bravario.oursky.xmpp.MsgOutgoingListener;
import com.bravario.oursky.xmpp.XmppService;
import com.lzy.okgo.model.Response;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.parts.Resourcepart;

import java.net.InetAddress;
import java.util.List;

/**
 * 聊天后台服务：以 anUid 登录 XMPP，保持连接（断线重连），接收单聊、群聊消息与群邀请，并重新加入所在的群聊。
 */
public class MsfService extends Service {
    private NotificationManager mNotificationManager;
    private XMPPTCPConnection connection;
    private CheckConnectionListener checkConnectionListener;
    /**
     * Set on the first authentication so the group fetch and the joins happen once per service
     * instance, not again on each reconnect.
     */
    private boolean groupChatsJoined;

    @Override
    public IBinder onBind(Intent intent) {
        // Clients cannot bind; the service runs only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Connecting and logging in block on the network, which Android does not allow on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }).start();
    }

    private void connect() {
        try {
            XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(SmackConstants.DOMAIN)
                    .setHostAddress(InetAddress.getByName(SmackConstants.HOST))
                    .setPort(SmackConstants.PORT)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .build();
            connection = new XMPPTCPConnection(config);
            // Published before connect(), so other code can see the connection object while it is
            // still connecting.
            App.xmppConnection = connection;
            checkConnectionListener = new CheckConnectionListener(this, connection);
            connection.addConnectionListener(checkConnectionListener);
            ChatManager chatManager = ChatManager.getInstanceFor(connection);
            chatManager.addIncomingListener(new MsgIncomingListener(this, mNotificationManager));
            chatManager.addOutgoingListener(new MsgOutgoingListener(this, mNotificationManager));
            MultiUserChatManager mucManager = MultiUserChatManager.getInstanceFor(connection);
            mucManager.addInvitationListener(new ChatGroupInvitationListener(this, mNotificationManager));
            // When a dropped connection comes back, Smack rejoins the rooms that were joined,
            // which is why joinGroupChats runs only once.
            mucManager.setAutoJoinOnReconnect(true);
            // Registered before connect() and login() so the first authenticated callback cannot
            // be missed.
            connection.addConnectionListener(new AbstractConnectionListener() {
                @Override
                public void authenticated(XMPPConnection conn, boolean resumed) {
                    if (!groupChatsJoined) {
                        groupChatsJoined = true;
                        joinGroupChats();
                    }
                }
            });
            connection.addAsyncStanzaListener(new FriendsPacketListener(this), StanzaTypeFilter.PRESENCE);
            connection.connect();
            // The resource string is "Android", the OS release, the board name, "App" and the app
            // version, joined with no separators.
            connection.login(SharedPreUtils.getInstance(this).getAnUid(), SmackConstants.PASSWORD,
                    Resourcepart.from("Android" + Build.VERSION.RELEASE + Build.BOARD + "App" + App.getInstance().getVersionInfo()));
            // The initial presence comes from the saved "online_status" preference.
            XmppService.setPresence(this, connection, PreferencesUtils.getSharePreInt(this, "online_status"));
        } catch (Exception e) {
            e.printStackTrace();
            // If the failure happens before the listener exists, for example when the host lookup
            // fails, no retry is scheduled.
            if (checkConnectionListener != null) {
                checkConnectionListener.startReconnect();
            }
        }
    }

    /**
     * 首次登录后加入所在的群聊，取回上次收到群消息之后的消息；重连后由 Smack 重新加入
     */
    private void joinGroupChats() {
        OkUtil.getRequets(Api.GetGroupChatList, this, new JsonCallback<List<GetGroupChatListResponse>>() {
            @Override
            public void onSuccess(final Response<List<GetGroupChatListResponse>> response) {
                // Joining a room blocks on the network, so the loop runs on its own thread rather
                // than in the HTTP callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String anUid = SharedPreUtils.getInstance(MsfService.this).getAnUid();
                        String lastTime = SharedPreUtils.getInstance(MsfService.this).getLastMsgTime();
                        for (GetGroupChatListResponse group : response.body()) {
                            // Each room gets its own listener instance.
                            MsgGroupListener listener = new MsgGroupListener(MsfService.this, mNotificationManager);
                            try {
                                // An empty stored time selects the join overload without a time;
                                // otherwise the stored time is passed along with the join.
                                if (TextUtils.isEmpty(lastTime)) {
                                    XmppService.joinMultiUserChat(MsfService.this, group.getIMChatroom(), anUid, connection, mNotificationManager, listener);
                                } else {
                                    XmppService.joinMultiUserChat(MsfService.this, group.getIMChatroom(), anUid, connection, mNotificationManager, listener, lastTime);
                                }
                            } catch (Exception e) {
                                // A failure in one room is only logged, and the loop goes on to
                                // the next group.
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkConnectionListener != null) {
            checkConnectionListener.stopReconnect();
        }
        if (connection != null) {
            // Captured in a final local so the worker thread disconnects this exact instance,
            // because disconnect can block on the network.
            final XMPPTCPConnection closing = connection;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    closing.disconnect();
                }
            }).start();
            // The shared reference is cleared only when it still points to this service's
            // connection, so a newer one is left in place.
            if (App.xmppConnection == connection) {
                App.xmppConnection = null;
            }
        }
    }
}
