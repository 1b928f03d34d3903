package com.bravario.oursky.xmpp;

import com.bravario.oursky.App;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Hands out the chat connection that MsfService keeps in App.xmppConnection.
 */
public class XmppConnectionManager {

    private static final XmppConnectionManager instance = new XmppConnectionManager();

    public static XmppConnectionManager getInstance() {
        return instance;
    }

    public XMPPTCPConnection getXMPPConnection() {
        return App.xmppConnection;
    }
}
