package com.bravario.oursky.contants;

/**
 * XMPP settings: user and room domains, the shared password, and the chat server's address
 * (settings oursky.xmpp.host and oursky.xmpp.port, this machine by default).
 */
public class SmackConstants {
    public static final String HOST = System.getProperty("oursky.xmpp.host", "127.0.0.1");
    public static final int PORT = Integer.parseInt(System.getProperty("oursky.xmpp.port", "5222"));
    public static final String DOMAIN = "oursky.local";
    public static final String USER_HOST_DOMAIN = "@" + DOMAIN;
    public static final String GROUP_HOST_DOMAIN = "@conference." + DOMAIN;
    public static final String PASSWORD = "oursky-chat";
}
