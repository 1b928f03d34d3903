/*
 * Casts each received stanza to a Message and reads its sender address and stanza id into local
 * variables.
 */
package com.bravario.oursky.xmpp;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

public class MessageStanzaListener implements StanzaListener {
    @Override
    public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException, SmackException.NotLoggedInException {
        Message msg = (Message) packet;
        String fromUserName = msg.getFrom().toString();
        String messageId = msg.getStanzaId();
    }
}
