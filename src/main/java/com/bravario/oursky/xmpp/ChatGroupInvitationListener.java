package com.bravario.oursky.xmpp;

import android.app.Notification;
import android.app.NotificationManager;

import com.bravario.oursky.App;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.util.LogUtils;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatException;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.stringprep.XmppStringprepException;

public class ChatGroupInvitationListener implements InvitationListener {
    private MsfService context;
    private Notification mNotification;
    private NotificationManager mNotificationManager;


    public ChatGroupInvitationListener(MsfService mXmppService, NotificationManager mNotificationManager) {
        this.context = mXmppService;
        this.mNotificationManager = mNotificationManager;
    }

    /**
     * This method is invoked when a user receives a invitation to join a room.
     *
     * @param conn     the connection used to send and listen for messages in the room.
     * @param room     the room that invitation refers to.
     * @param inviter  the inviter that is sending the invitation.
     * @param reason   the reason why the inviter is sending the invitation.
     * @param password the password to use when joining the room.
     * @param message  the message used by the inviter to send the invitation.
     * @param invite   the invite element of the invitation.
     */
    @Override
    public void invitationReceived(final XMPPConnection conn, final MultiUserChat room,
                                   final EntityJid inviter, String reason,
                                   String password, final Message message, final MUCUser.Invite invite) {
        LogUtils.debug("新邀请：" + room + " " + inviter + "    " + message);
        String fullGroupName = room.getRoom().toString();
        String groupName = fullGroupName.substring(0, fullGroupName.indexOf("@"));
        String toStr = message.getTo().toString();
        String invitedFullName = toStr.substring(0, toStr.indexOf("@"));
        MsgGroupListener msgGroupListener = new MsgGroupListener(context, mNotificationManager);
        try {
            XmppService.joinMultiUserChat(context, groupName, invitedFullName, App.xmppConnection, mNotificationManager, msgGroupListener);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
        } catch (MultiUserChatException.NotAMucServiceException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        }
    }
}
