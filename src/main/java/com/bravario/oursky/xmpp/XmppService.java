/*
 * Wraps Smack calls for multi-user rooms, roster groups and entries, presence, one-to-one and room
 * messages, file sends and offline messages, all as static helpers except quitRoom. Room helpers
 * turn a short room name into a room address by appending SmackConstants.GROUP_HOST_DOMAIN, and
 * user names into user addresses with SmackConstants.USER_HOST_DOMAIN; inveteUser is the exception
 * and takes the full room address. Most methods catch library exceptions, print them and report
 * failure through a boolean or null result instead of throwing. getOnlineStatus is the shared
 * mapping from the integer status codes 0 to 5 to a Presence, which changeSign relies on, while
 * setPresence and setOnlineStatus switch on the same codes themselves.
 */
package com.bravario.oursky.xmpp;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.oursky.R;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.util.PreferencesUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterGroup;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatException;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.offline.OfflineMessageManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * XMPP helper operations for rooms, roster, presence and messaging.
 */

public class XmppService {

    /**
     * Creates a room, joins it and invites the given users.
     * @param context
     * @param roomJidStr room name without the group host domain
     * @param roomName   room display name
     * @param userList   users to invite, without the user host domain
     * @param connection
     */
    public static MultiUserChat createRoom(Context context, String roomJidStr, String roomName, List<String> userList, org.jivesoftware.smack.tcp.XMPPTCPConnection connection) {
        // Stays unassigned on failure paths, which fall through to the null return after the
        // catch.
        MultiUserChat multiUserChat;
        try {
            MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(connection);
            // The room address is the short name plus the group host domain, so "team1" becomes
            // "team1" followed by GROUP_HOST_DOMAIN.
            multiUserChat = manager.getMultiUserChat( JidCreate.entityBareFrom( roomJidStr + SmackConstants.GROUP_HOST_DOMAIN ) );
            // create uses roomName as the creator's nickname, and the room must be configured by
            // sending the answer form below before others can use it.
            multiUserChat.create(Resourcepart.from(roomName));
            Form form = multiUserChat.getConfigurationForm();
            // Create a new form to submit based on the original form
            Form answerForm = form.createAnswerForm();
            // Add default answers to the form to submit
            Iterator<FormField> fields = form.getFields().iterator();
            // Only hidden fields with a variable name get their default copied into the answer, so
            // the server keeps its own values for them.
            while (fields.hasNext()) {
                FormField field = fields.next();
                if (FormField.Type.hidden == field.getType() && field.getVariable() != null) {
                    // Sets the default value as the answer
                    answerForm.setDefaultAnswer(field.getVariable());
                }
            }
            // The owner list holds only the current user's bare address, taken from the live
            // connection.
            List<String> owners = new ArrayList<>();
            owners.add(connection.getUser().asEntityBareJidString());
            answerForm.setAnswer("muc#roomconfig_roomowners", owners);

            // The answers below are sent in one form: a persistent, open room with invites and
            // logging on, reserved nicknames and registration on, and nickname changes off.
            answerForm.setAnswer("muc#roomconfig_roomname", roomName);
            answerForm.setAnswer("muc#roomconfig_persistentroom", true);
            answerForm.setAnswer("muc#roomconfig_membersonly", false);
            answerForm.setAnswer("muc#roomconfig_allowinvites", true);
            answerForm.setAnswer("muc#roomconfig_enablelogging", true);
            answerForm.setAnswer("x-muc#roomconfig_reservednick", true);
            answerForm.setAnswer("x-muc#roomconfig_canchangenick", false);
            answerForm.setAnswer("x-muc#roomconfig_registration", true);
            // Configuration must be submitted before the join and invites that follow.
            multiUserChat.sendConfigurationForm(answerForm);

            /** The creator joins the room */
            EntityBareJid mJid = JidCreate.entityBareFrom(SharedPreUtils.getInstance(context).getAnUid()+SmackConstants.USER_HOST_DOMAIN);
            // Joins with the stored user id as nickname, read from SharedPreUtils.
            multiUserChat.join(Resourcepart.from(SharedPreUtils.getInstance(context).getAnUid()));

            /** Listen for room messages once joined */
            MsgGroupListener listener = new MsgGroupListener(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            // The listener is attached only after the join, so it receives messages that arrive
            // once in the room.
            multiUserChat.addMessageListener(listener);

            // Null or empty lists skip inviting, and the room is still returned.
            if (userList != null && userList.size() > 0) {
                for (String user : userList) {
                    EntityBareJid inJid = JidCreate.entityBareFrom(user+SmackConstants.USER_HOST_DOMAIN);
                    // Each user name gets the user host domain appended, and all invites carry the
                    // same fixed reason string.
                    multiUserChat.invite(inJid, "\u8bf7\u52a0\u5165");
                }
            }
            // Reaching here means creation, configuration, join and all invites completed without
            // a caught exception.
            return multiUserChat;
        } catch (XMPPException |XmppStringprepException| SmackException| InterruptedException e) {
            // Any XMPP, address-format, Smack or interrupt failure ends the method with null, even
            // if the room was already created on the server.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Destroys the given room.
     * @param context
     * @param roomJidStr room name without the group host domain
     * @param connection
     * @return
     */
    public static boolean destroyRoom(Context context, String roomJidStr, org.jivesoftware.smack.tcp.XMPPTCPConnection connection) {
        // A null connection returns false before any address is built.
        if (connection == null)
            return false ;

        boolean status = false;
        // Builds the full room address from the short name and the group host domain.
        String roomJidFormat = roomJidStr+SmackConstants.GROUP_HOST_DOMAIN;
        try {
            EntityBareJid roomJid = JidCreate.entityBareFrom(roomJidFormat);
            MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(connection);
            MultiUserChat muc = manager.getMultiUserChat(JidCreate.entityBareFrom(roomJid));
            // Destroying requires being in the room, so it joins first with the stored user id as
            // nickname when not already joined.
            if(!muc.isJoined()) {
                muc.join(Resourcepart.from(SharedPreUtils.getInstance(context).getAnUid()));
            }
            // Destroys with an empty reason and no alternate room.
            muc.destroy("", null);
            // True only when destroy returned normally, and every caught exception leaves it
            // false.
            status = true;
        } catch (XMPPException|XmppStringprepException| SmackException.NoResponseException| SmackException.NotConnectedException| InterruptedException|MultiUserChatException.NotAMucServiceException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Invites users to a room.
     * @param context
     * @param roomJidStr room jid
     * @param userList   users to invite, without the user host domain
     * @param connection
     */
    public static boolean inveteUser(Context context,String roomJidStr,List<String> userList,org.jivesoftware.smack.tcp.XMPPTCPConnection connection){
        // Stays false unless the loop below is reached.
        boolean result = false;
        // The null check is on the shared connection from XmppConnectionManager, while the room
        // lookup below uses the connection argument.
        XMPPTCPConnection connection1 = XmppConnectionManager.getInstance().getXMPPConnection();
        if(connection1 == null)
            return result;
        try{
            MultiUserChatManager mMultiUserChatManager = MultiUserChatManager.getInstanceFor(connection);
            MultiUserChat mmultiUserChat = null;
            try {
                // Here roomJidStr is used as the full room address, with no domain appended.
                mmultiUserChat = mMultiUserChatManager.getMultiUserChat(JidCreate.entityBareFrom(roomJidStr));
            } catch (XmppStringprepException e) {
                e.printStackTrace();
                // An unparsable room address returns false before any join or invite.
                return result;
            }
            // Joins with the stored user id when not yet in the room. The catches below log join
            // failures but still go on to invite.
            if (!mmultiUserChat.isJoined()) {
                try {
                    // An XMPPErrorException from this join is not caught by the inner handlers, so
                    // it reaches the outer catch and the method returns false.
                    mmultiUserChat.join(Resourcepart.from(SharedPreUtils.getInstance(context).getAnUid()));
                } catch (SmackException.NoResponseException e) {
                    e.printStackTrace();
                } catch (SmackException.NotConnectedException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (MultiUserChatException.NotAMucServiceException e) {
                    e.printStackTrace();
                } catch (XmppStringprepException e) {
                    e.printStackTrace();
                }
            }
            // A null list skips inviting but still returns true.
            if (userList != null) {
                for (String user : userList) {
                    try {
                        // Each invite is tried on its own, so a bad user name or send failure is
                        // logged and the loop moves to the next user.
                        mmultiUserChat.invite(JidCreate.entityBareFrom(user+SmackConstants.USER_HOST_DOMAIN),"\u8bf7\u52a0\u5165");
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (XmppStringprepException e) {
                        e.printStackTrace();
                    }
                }
            }
            // True means the room was resolved and the loop finished, even if single invites
            // failed.
            result = true;
        } catch (XMPPException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Leaves the given room.
     * @param roomJidStr room name without the group host domain
     * @param connection
     * @throws Exception
     */
    public void quitRoom(Context context,String roomJidStr,org.jivesoftware.smack.tcp.XMPPTCPConnection connection) throws Exception {
        // Unlike the static helpers, this is an instance method and lets every exception from
        // address parsing or leave propagate to the caller.
        EntityBareJid roomJid = JidCreate.entityBareFrom(roomJidStr+SmackConstants.GROUP_HOST_DOMAIN );
        MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomJid);
        muc.leave();
    }

    /**
     * Joins the given room without history.
     * @param service
     * @param roomJidStr    room name without the group host domain
     * @param nickName      nickname shown in the room
     * @param connection
     * @return the joined multiuserchat
     * @throws XmppStringprepException
     * @throws XMPPException.XMPPErrorException
     * @throws MultiUserChatException.NotAMucServiceException
     * @throws SmackException.NotConnectedException
     * @throws InterruptedException
     * @throws SmackException.NoResponseException
     */
    public static MultiUserChat joinMultiUserChat(MsfService service, String roomJidStr,
                                                  String nickName,org.jivesoftware.smack.tcp.XMPPTCPConnection connection,
                                                  NotificationManager manager, MsgGroupListener listener) throws XmppStringprepException, XMPPException.XMPPErrorException, MultiUserChatException.NotAMucServiceException, SmackException.NotConnectedException, InterruptedException, SmackException.NoResponseException {
        // Builds the room address from the short name plus the group host domain.
        EntityBareJid roomJid = JidCreate.entityBareFrom(roomJidStr+SmackConstants.GROUP_HOST_DOMAIN );
        MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomJid);
        // Requests zero characters of history so no past messages are replayed, and waits up to
        // 3000 ms for the join to complete before timing out.
        multiUserChat.join(multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(nickName)).requestMaxCharsHistory(0).timeoutAfter(3000).build());
        // The listener is added after a successful join; a failed join throws before this line, so
        // no listener is attached.
        multiUserChat.addMessageListener(listener);
        return multiUserChat;
    }

    /**
     * Joins the given room, requesting history since the given time in milliseconds.
     */
    public static MultiUserChat joinMultiUserChat(MsfService service, String roomJidStr,
                                                  String nickName,org.jivesoftware.smack.tcp.XMPPTCPConnection connection,
                                                  NotificationManager manager, MsgGroupListener listener,String lastTime) throws XmppStringprepException, XMPPException.XMPPErrorException, MultiUserChatException.NotAMucServiceException, SmackException.NotConnectedException, InterruptedException, SmackException.NoResponseException {
        // Same address rule as the overload above: short name plus group host domain.
        EntityBareJid roomJid = JidCreate.entityBareFrom (roomJidStr+SmackConstants.GROUP_HOST_DOMAIN);
        MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomJid);

        // lastTime must be a decimal count of milliseconds since the epoch, for example "1000"
        // gives one second after the epoch. A non-numeric value throws NumberFormatException,
        // which is not declared and propagates.
        long l=Long.valueOf(lastTime);
        Date mTime=new Date(l);
        // History is capped at 50 stanzas and limited to those sent after mTime, with a 3000 ms
        // join timeout.
        multiUserChat.join(multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(nickName)).requestMaxStanzasHistory(50).requestHistorySince(mTime).timeoutAfter(3000).build());
        multiUserChat.addMessageListener(listener);
        return multiUserChat;
    }

    /**
     * Sets the user's presence.
     * @param context
     * @param connection
     * @param type
     */
    public static void setPresence(Context context, XMPPTCPConnection connection, int type) {
        // A null connection sends nothing.
        if (connection == null) {
            return;
        }
        Presence presence = null;
        // Codes 0 to 5 match getOnlineStatus: available, chat, invisible, do not disturb, away,
        // offline. Any other code leaves presence null and nothing is sent.
        switch (type) {
            case 0:
                presence = new Presence(Presence.Type.available);
                presence.setStatus("\u6211\u662f\u5728\u7ebf\u72b6\u6001");
                break;
            case 1:
                presence = new Presence(Presence.Type.available);
                presence.setMode(Presence.Mode.chat);
                presence.setStatus("Q\u6211\u5427");
                break;
            case 2:
                Roster roster = Roster.getInstanceFor(connection);
                Collection<RosterEntry> entries = roster.getEntries();
                for (RosterEntry entry : entries) {
                    Presence entryPresence = new Presence(Presence.Type.unavailable);
                    entryPresence.setFrom(connection.getUser());
                    entryPresence.setTo(entry.getJid());
                }
                // Send an invisible presence to oneself
                presence = new Presence(Presence.Type.unavailable);
                presence.setStatus("\u9690\u8eab");
                presence.setFrom(connection.getUser());
                presence.setTo(connection.getUser());
                break;
            case 3:
                presence = new Presence(Presence.Type.available);
                presence.setMode(Presence.Mode.dnd);
                presence.setStatus("\u5fd9\u788c");
                break;
            case 4:
                presence = new Presence(Presence.Type.available);
                presence.setMode(Presence.Mode.away);
                presence.setStatus("\u79bb\u5f00");
                break;
            case 5:
                presence = new Presence(Presence.Type.unavailable);
                presence.setStatus("\u79bb\u7ebf");
                break;
        }
        // Send the presence
        if (presence != null) {
            try {
                connection.sendStanza(presence);
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Logs the status text as sent, before the local object is changed.
            Log.e("xmpp", "\u8bbe\u7f6e\u7528\u6237\u72b6\u6001:" + presence.getStatus());
            // Reads the stored "sign" preference into the already-sent presence object.
            presence.setStatus(PreferencesUtils.getSharePreStr(context, "sign"));
        }
    }

    /**
     * Deletes the current account.
     * @param connection
     * @return
     */
    public static boolean deleteAccount(XMPPTCPConnection connection) {
        boolean result;
        AccountManager accountManager = AccountManager.getInstance(connection);
        try {
            // Asks the server to remove the account the connection is logged in as.
            accountManager.deleteAccount();
            result = true;
        } catch (Exception e) {
            // Any exception, including runtime ones, is turned into false.
            result = false;
        }
        return result;
    }

    /**
     * Returns the roster groups.
     * @param roster
     * @return
     */
    public static List<RosterGroup> getGroups(Roster roster) {
        // Copies into a new ArrayList so callers get a list they can change without touching the
        // roster's collection.
        List<RosterGroup> groupList = new ArrayList<RosterGroup>();
        Collection<RosterGroup> rosterGroups = roster.getGroups();
        Iterator<RosterGroup> iterator = rosterGroups.iterator();
        while (iterator.hasNext()) {
            groupList.add(iterator.next());
        }
        return groupList;
    }

    /**
     * Returns the entries of the named group.
     * @param roster
     * @param groupName
     * @return
     */
    public static List<RosterEntry> getEntriesByGroup(Roster roster, String groupName) {
        List<RosterEntry> rosterEntryList = new ArrayList<RosterEntry>();
        // The named group must exist in the roster, since getEntries is called on the result
        // directly.
        RosterGroup group = roster.getGroup(groupName);
        Collection<RosterEntry> rosterEntries = group.getEntries();
        Iterator<RosterEntry> iterator = rosterEntries.iterator();
        while (iterator.hasNext()) {
            rosterEntryList.add(iterator.next());
        }
        return rosterEntryList;
    }

    /**
     * Returns all roster entries.
     * @param roster
     * @return
     */
    public static List<RosterEntry> getAllEntries(Roster roster) {
        // Copies every roster entry into a new list and logs each one's address, name and
        // subscription type.
        List<RosterEntry> rosterEntryList = new ArrayList<RosterEntry>();
        Collection<RosterEntry> rosterEntries = roster.getEntries();
        Iterator<RosterEntry> iterator = rosterEntries.iterator();
        while (iterator.hasNext()) {
            RosterEntry rosterEntry = iterator.next();
            Log.e("xmpp", "\u597d\u53cb\uff1a"+rosterEntry.getUser() + "," + rosterEntry.getName() + "," + rosterEntry.getType().name());
            rosterEntryList.add(rosterEntry);
        }
        return rosterEntryList;
    }

    /**
     * Creates a roster group.
     * @param roster
     * @param groupName
     * @return
     */
    public static boolean addGroup(Roster roster, String groupName) {
        boolean result = true;
        try {
            // Creates the group locally in the roster; any exception is logged and reported as
            // false.
            roster.createGroup(groupName);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            Log.e("xmpp", "\u521b\u5efa\u5206\u7ec4\u5f02\u5e38\uff1a" + e.getMessage());
        }
        return result;

    }

    /**
     * Removing groups is not supported; always returns false.
     * @param roster
     * @param groupName
     * @return
     */
    public static boolean removeGroup(Roster roster, String groupName) {
        // Never changes the roster and always returns false.
        boolean result = false;
        return result;
    }

    /**
     * Adds a roster entry.
     * @param roster
     * @param jid
     * @param name
     * @return
     */
    public static boolean addUser(Roster roster, BareJid jid, String name) {
        boolean result = true;
        try {
            // Passing null groups creates the entry without putting it in any group.
            roster.createEntry(jid, name, null);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Adds a roster entry to the given group.
     * @param roster
     * @param jid
     * @param name
     * @param groupName
     * @return
     */
    public static boolean addUsers(Roster roster, BareJid jid, String name, String groupName) {
        boolean result = true;
        try {
            // Creates the entry inside a single group, named by groupName.
            roster.createEntry(jid, name, new String[]{groupName});
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            Log.e("xmpp", "\u6dfb\u52a0\u597d\u53cb\u5f02\u5e38\uff1a" + e.getMessage());

        }
        return result;

    }

    /**
     * Removes a roster entry.
     * @param roster
     * @param jid
     * @return
     */
    public static boolean removeUser(Roster roster, BareJid jid) {
        boolean result = true;
        try {
            // Looks up the existing entry first; if none exists the library call fails, which is
            // caught and reported as false.
            RosterEntry entry = roster.getEntry(jid);
            roster.removeEntry(entry);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds an entry to the named group, or to a newly created default group if it doesn't exist.
     * @param jid
     * @param groupName
     * @param connection
     */
    public static void addUserToGroup(BareJid jid, String groupName, XMPPTCPConnection connection) {
        // Both group and entry are looked up from the connection's roster, and either may be null.
        Roster roster = Roster.getInstanceFor(connection);
        RosterGroup group = roster.getGroup(groupName);
        RosterEntry entry = roster.getEntry(jid);
        // When the named group exists, a missing entry returns without change.
        if (group != null) {
            if (entry == null) {
                return;
            }
            try {
                // Adding to the group is a roster change sent to the server, so failures are
                // logged rather than returned.
                group.addEntry(entry);

            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            try {
                // Create the default group first
                group = roster.createGroup("\u6211\u7684\u597d\u53cb");
                // The new group is still created when the entry is missing; it is just left empty.
                if (entry != null)
                    group.addEntry(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes an entry from the named group.
     * @param jid
     * @param groupName
     * @param connection
     */
    public static void removeUserFromGroup(BareJid jid, String groupName, XMPPTCPConnection connection) {
        Roster roster = Roster.getInstanceFor(connection);
        RosterGroup group = roster.getGroup(groupName);
        // A missing group or missing entry makes this a no-op.
        if (group != null) {
            try {
                RosterEntry entry = roster.getEntry(jid);
                if (entry != null) {
                    // Removal is sent to the server; XMPP, connection, timeout and interrupt
                    // failures are only logged.
                    group.removeEntry(entry);
                }
            } catch (XMPPException e) {
                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (SmackException.NoResponseException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes the status text.
     * @param connection
     * @param currentOnline
     * @param sign
     */
    public static void changeSign(XMPPTCPConnection connection, int currentOnline, String sign) {
        // currentOnline must be 0 to 5, because getOnlineStatus returns null for other codes and
        // setStatus would then throw.
        Presence presence = getOnlineStatus(currentOnline);
        // Only the status text changes; the availability type and mode come from the code, so code
        // 3 sends do not disturb with the new text.
        presence.setStatus(sign);
        try {
            // Send failures are logged and not reported to the caller.
            connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a chat message.
     * @param connection
     * @param content
     * @param to
     */
    public static void sendMessage(XMPPTCPConnection connection, String content, String to) {
        try {
            // Sends only on a non-null, connected connection, and otherwise returns silently.
            if (connection != null && connection.isConnected()) {
                ChatManager chatmanager = ChatManager.getInstanceFor(connection);
                // to must be a full bare address, such as a user name with the user host domain
                // already appended.
                Chat mChat = chatmanager.chatWith(JidCreate.entityBareFrom(to));
                if (mChat != null) {
                    // Logs success once the send call returns.
                    mChat.send(content);
                    Log.e("xmpp", "\u53d1\u9001\u6210\u529f");
                }
            }
        } catch (SmackException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Also catches a bad address from JidCreate, since XmppStringprepException is an
            // IOException here.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a room message.
     * @param multiUserChat
     * @param content
     */
    public static void sendGroupMessage(MultiUserChat multiUserChat, String content) {
        try {
            // The room must already be joined by the caller; connection loss and interrupts are
            // only logged.
            multiUserChat.sendMessage(content);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a file.
     * @param connection
     * @param toJid
     * @param filePath
     * @param description
     */
    public static boolean sendFiles(XMPPConnection connection, EntityFullJid toJid, String filePath, String description) {
        // The path is used as given; a missing or unreadable file shows up as an exception from
        // sendFile below.
        File file = new File(filePath);
        FileTransferManager transferManager = FileTransferManager.getInstanceFor(connection);
        // The recipient needs a full address with resource, since file transfer targets one
        // client.
        OutgoingFileTransfer transfer = transferManager.createOutgoingFileTransfer(toJid);
        Log.e("send", "send file:" + filePath);

        try {
            transfer.sendFile(file, description);
            // True only means sendFile returned without throwing.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.getMessage());
            return false;
        }
    }

    /**
     * Shows the online status icon and text.
     * @param imageView
     * @param type
     * @param textView
     * @param resource
     */
    public static void setOnlineStatus(ImageView imageView, int type, TextView textView, String[] resource) {
        // resource must hold at least five strings, indexed by type. Types outside 0 to 4 leave
        // both views unchanged, so code 5 shows nothing new.
        switch (type) {
            case 0:
                imageView.setImageResource(R.drawable.evk);
                textView.setText(resource[0]);
                break;

            case 1:
                imageView.setImageResource(R.drawable.evm);
                textView.setText(resource[1]);
                break;
            case 2:
                imageView.setImageResource(R.drawable.evf);
                textView.setText(resource[2]);
                break;
            case 3:
                imageView.setImageResource(R.drawable.evd);
                textView.setText(resource[3]);
                break;
            case 4:
                imageView.setImageResource(R.drawable.evp);
                textView.setText(resource[4]);
                break;
        }
    }

    /**
     * Builds the presence for the given status type.
     * @param type
     */
    public static Presence getOnlineStatus(int type) {
        // Stays null for any code outside 0 to 5, and callers such as changeSign must pass a valid
        // code.
        Presence presence = null;
        switch (type) {
            case 0:
                presence = new Presence(Presence.Type.available);
                break;

            case 1:
                presence = new Presence(Presence.Type.available);
                presence.setMode(Presence.Mode.chat);
                break;
            // Codes 2 and 5 both give unavailable with no status; only setPresence tells them
            // apart by status text and target.
            case 2:
                presence = new Presence(Presence.Type.unavailable);
                break;
            case 3:
                presence = new Presence(Presence.Type.available);
                presence.setMode(Presence.Mode.dnd);
                break;
            case 4:
                presence = new Presence(Presence.Type.available);
                presence.setMode(Presence.Mode.away);
                break;
            case 5:
                presence = new Presence(Presence.Type.unavailable);
                break;
            default:
                break;
        }
        return presence;
    }

    /**
     * Fetches and then deletes offline messages.
     * @param context
     * @param connection
     */
    public static void getOfflineMessage(Context context, XMPPTCPConnection connection) {

        // Creates a new manager on the given connection for each call.
        OfflineMessageManager offlineMessageManager = new OfflineMessageManager(connection);
        try {
            // Messages are fetched from server storage first and the returned list is not kept.
            offlineMessageManager.getMessages();
            // Deletion comes after fetching, so messages are removed from the server only once the
            // fetch has returned without an exception; a failed fetch skips the delete.
            offlineMessageManager.deleteMessages();
        } catch (XMPPException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }


}
