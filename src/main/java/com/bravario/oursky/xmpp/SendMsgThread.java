/*
 * A lazily created singleton worker thread owns a queue of outgoing stanzas, and a static helper
 * sends a text body over a Smack connection. sendMsg enqueues a message, then starts the thread on
 * first use or wakes it if it is parked. run polls entries off the queue while the network is
 * reported up, then parks in wait() until awake or stopSendMsgThread notifies it. The static
 * sendMessage does not touch the queue or the thread.
 */
package com.bravario.oursky.xmpp;

import android.util.Log;

import com.bravario.oursky.util.Logger;
import com.bravario.oursky.util.NetWorkUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.impl.JidCreate;

/**
 * 主要负责发送消息线程
 *
 */
public class SendMsgThread extends Thread {
    private static SendMsgThread thread;

    public static SendMsgThread getInstance() {
        // Locks on the class, so concurrent first calls still create only one instance.
        synchronized (SendMsgThread.class) {
            if (thread == null) {
                thread = new SendMsgThread();
            }
        }
        return thread;
    }

    /**
     * 等待发送的消息队列
     */
    private Queue<Message> waitSendMsgs = new LinkedList<>();

    private boolean flag = false;
    private boolean waitFlag = false;

    public void run() {

        // flag turns true only in startSendMsgThread. When stopSendMsgThread clears it, the loop
        // exits after the next wake-up.
        while (flag) {
            while (waitSendMsgs.size() > 0 && NetWorkUtils.isNetworkOk()) {
                try {
                    waitSendMsgs.poll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pause();
        }
    }

    /**
     * wait() needs this object's monitor, which the synchronized modifier provides. awake releases
     * the wait by locking the same object.
     */
    private synchronized void pause() {
        try {
            waitFlag = true;
            wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void stopSendMsgThread() {
        flag = false;
        Logger.e("avg", "waitFlag :" + waitFlag);
        if (waitFlag) {
            awake();
        }
    }

    public synchronized void awake() {
        waitFlag = false;
        notifyAll();
    }

    public static void sendMessage(XMPPTCPConnection connection, String body, String to) {
        try {
            // Returns silently when there is no connection or it is down. Nothing is queued for a
            // later retry.
            if (connection == null || !connection.isConnected()) return;
            Chat chat = ChatManager.getInstanceFor(connection).chatWith(JidCreate.entityBareFrom(to));
            if (chat != null) {
                chat.send(body);
                Log.e("xmpp", "发送成功");
            }

        } catch (SmackException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(Message message) {
        waitSendMsgs.offer(message);
        if (!flag) {
            startSendMsgThread();
        }
        if (waitFlag) {
            awake();
        }
    }

    private void startSendMsgThread() {
        setName("BRAVARIO_YUNCLASS" + "_sendMsgThread");
        flag = true;
        // A Thread object can be started only once; a second start throws
        // IllegalThreadStateException.
        thread.start();
    }
}
