/*
 * Turns presence stanzas from other users into broadcasts of their online status. An unavailable
 * presence sends status 0 and an available one sends status 1, each with the sender's local name
 * under "from". Subscription requests and replies are only logged.
 */
package com.bravario.oursky.xmpp;

import android.content.Intent;
import android.util.Log;

import com.bravario.oursky.service.MsfService;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;

/**
 * 处理好友上下线状态，以及添加好友的申请
 */
public class FriendsPacketListener implements StanzaListener {

	MsfService context;

	public FriendsPacketListener(MsfService context) {
		super();
		this.context = context;
	}

	@Override
	public void processStanza(Stanza packet) throws SmackException.NotConnectedException {
		// Drops stanzas that the sender addressed to itself.
		if (packet.getFrom().equals(packet.getTo())) {
			return;
		}

		if (packet instanceof Presence) {
			Presence presence = (Presence) packet;
			// Takes the local part before the first '@': "alice@host/res" gives "alice". Comparing
			// local parts also drops presence from the user's own other resources.
			String userName = presence.getFrom().toString().split("@")[0];
			String myUserName = presence.getTo().toString().split("@")[0];
			if (userName.equals(myUserName)) {
				return;
			}
			Intent i = null;
			// One intent is made per presence, but it is broadcast only for the two status types
			// below.
			i = new Intent("com.android.qq.friends_online_status_change");
			if (presence.getType().equals(Presence.Type.subscribe)) {
				Log.e("maizi", "好友申请");
			} else if (presence.getType().equals(Presence.Type.subscribed)) {
				Log.e("maizi", "同意添加好友");
			} else if (presence.getType().equals(Presence.Type.unsubscribe)) {
				Log.e("maizi", "拒绝添加好友");

			} else if (presence.getType().equals(Presence.Type.unsubscribed)) {

			}

			else if (presence.getType().equals(Presence.Type.unavailable)) {
				Log.e("maizi", "好友下线");
				i.putExtra("from", userName);
				i.putExtra("status", 0);
				context.sendBroadcast(i);

			} else if (presence.getType().equals(Presence.Type.available)) {
				Log.e("maizi", "好友上线");
				i.putExtra("from", userName);
				i.putExtra("status", 1);
				context.sendBroadcast(i);

			} else {
				Log.e("maizi", "error");
			}
		}
	}

}
