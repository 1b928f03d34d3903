package com.bravario.oursky.xmpp;

import android.content.Intent;

import com.bravario.oursky.App;
import com.bravario.oursky.Backend;
import com.bravario.oursky.bean.msg.MsgBean;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.util.SharedPreUtils;
import com.google.gson.Gson;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the chat jobs (prosody from stubs/prosody must run): the app's chat service for
 * a signed-in member, peers on plain Smack connections, and a message body as the app sends it.
 * stop() ends them all, so that no connection or room is left to the next test.
 */
public final class Xmpp {

    private static ServiceController<MsfService> service;
    private static final List<XMPPTCPConnection> open = new ArrayList<>();

    /**
     * Starts MsfService with the intent MainActivity.initChat gives and waits for its login and for
     * it to join these rooms. As on a new install, no room history is asked for (the stored
     * preferences outlive a test).
     */
    public static XMPPTCPConnection start(Intent intent, String... rooms) {
        SharedPreUtils.getInstance(RuntimeEnvironment.getApplication()).saveLastMsgTime("");
        service = Robolectric.buildService(MsfService.class, intent).create();
        Backend.waitFor(() -> App.xmppConnection != null && App.xmppConnection.isAuthenticated());
        for (String room : rooms) {
            Backend.waitFor(() -> MultiUserChatManager.getInstanceFor(App.xmppConnection).getJoinedRooms().contains(jid(room, SmackConstants.GROUP_HOST_DOMAIN)));
        }
        open.add(App.xmppConnection);
        return App.xmppConnection;
    }

    /** A peer; its resource is kept apart from other test JVMs that may use the same server. */
    public static XMPPTCPConnection peer(int member) throws Exception {
        return peer(member, "peer" + ProcessHandle.current().pid());
    }

    public static XMPPTCPConnection peer(int member, String resource) throws Exception {
        XMPPTCPConnection peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SmackConstants.DOMAIN).setHostAddress(InetAddress.getByName(SmackConstants.HOST))
                .setPort(SmackConstants.PORT).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        open.add(peer);
        peer.connect();
        peer.login(String.valueOf(member), SmackConstants.PASSWORD, Resourcepart.from(resource));
        return peer;
    }

    public static EntityBareJid jid(Object local, String domain) throws XmppStringprepException {
        return JidCreate.entityBareFrom(local + domain);
    }

    /** A body as member 2 (李四) sends it in this chat (501 with member 1, 500 the seed room). */
    public static String body(int chat, String type, String content, String data, int readperm) {
        MsgBean b = new MsgBean();
        b.setHeadurl("2.png<.<.1.png");
        b.setUsername("李四<.<.项目群");
        b.setUserid("2");
        b.setChatid(String.valueOf(chat));
        b.setType(type);
        b.setDate(String.valueOf(System.currentTimeMillis()));
        b.setData(data);
        b.setContent(content);
        b.setReadperm(readperm);
        return new Gson().toJson(b);
    }

    public static void stop() {
        if (service != null) service.destroy();
        service = null;
        for (XMPPTCPConnection c : open) c.disconnect();
        open.clear();
    }
}
