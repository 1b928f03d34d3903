/*
 * Watches one XMPP TCP connection and, after it drops with an error, runs a timer that tears down
 * and rebuilds the session until a login succeeds. connectionClosedOnError starts the timer unless
 * the stream error is a conflict; in that case it only posts a toast on the main thread.
 * authenticated stops the timer. startReconnect and stopReconnect are synchronized on this
 * listener, so the single Timer field is set and cleared consistently between Smack callback
 * threads and the timer thread.
 */
package com.bravario.oursky.xmpp;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bravario.oursky.App;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.util.LogUtils;
import com.bravario.oursky.util.PreferencesUtils;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.parts.Resourcepart;

/**
 * 监听连接状态，并提供断线重连任务
 */

public class CheckConnectionListener implements ConnectionListener {

    /**
     * Delay before the first reconnect attempt and the period between attempts, in milliseconds:
     * 1000 * 30 = 30000, so 30 seconds.
     */
    private int logintime = 1000 * 30;
    private MsfService context;
    /**
     * Non-null only while a reconnect schedule is active; null means no timer is running.
     */
    private Timer tReconn;
    private XMPPTCPConnection connection;

    private String mUserName;
    private String mPassword;

    public CheckConnectionListener(MsfService context,XMPPTCPConnection connection) {
        this.connection =connection;
        this.context = context;
    }

    @Override
    public void connected(XMPPConnection connection) {
        LogUtils.debug("++++++++++++++++++++++++connection connected");
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        // Any successful login ends the retry schedule, including the login made by ReconnTimetask
        // itself.
        stopReconnect();
    }

    @Override
    public void connectionClosed() {
        LogUtils.debug("已掉线--------------connection connectionClosed");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        // A conflict stream error means the server ended this session because another login took
        // the same account, so no reconnect is started and the user is told instead.
        if (e instanceof XMPPException.StreamErrorException && ((XMPPException.StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict){
            // Toasts must be shown on the main thread, and this callback arrives on a connection
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(context,"您的账号在异地登录");
                }
            });
        } else {
            startReconnect();
        }

        LogUtils.debug("已掉线+++++++++++++++++++++++++++++++++++++++++");
    }

    @Override
    public void reconnectionSuccessful() {
    }

    @Override
    public void reconnectingIn(int seconds) {
    }

    @Override
    public void reconnectionFailed(Exception e) {
    }

    /**
     * 每 logintime 毫秒重连一次，直到登录成功
     */
    public synchronized void startReconnect() {
        // Prevents duplicate timers: a call while a schedule is already active does nothing.
        if (tReconn == null) {
            tReconn = new Timer();
            // The first run comes after 30 s, and later runs follow every 30 s until stopReconnect
            // cancels the timer.
            tReconn.schedule(new ReconnTimetask(), logintime, logintime);
        }
    }

    public synchronized void stopReconnect() {
        if (tReconn != null) {
            // A cancelled Timer cannot be scheduled again, so the field is nulled to let the next
            // startReconnect create a fresh one.
            tReconn.cancel();
            tReconn = null;
        }
    }


    /**
     * Re-sends the stored online status, but only while the connection is both connected and
     * authenticated.
     */
    class PingTimetask extends TimerTask {

        @Override
        public void run() {
            // 连接可用时重新发送在线状态
            if (connection.isConnected() && connection.isAuthenticated()) {
                try {
                    XmppService.setPresence(context,connection, PreferencesUtils.getSharePreInt(context,
                            "online_status"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    class ReconnTimetask extends TimerTask {
        @Override
        public void run() {
            // If the session is already usable the run does nothing, but the timer keeps firing
            // until authenticated calls stopReconnect.
            if (!(connection.isConnected() && connection.isAuthenticated())) {
                mUserName = SharedPreUtils.getInstance(context).getAnUid();
                mPassword=SmackConstants.PASSWORD;
                System.out.println("断开重连...");
                LogUtils.debug("断开重连+++++++++++++++++++++++++++++++++++++++++");
                // Disconnects first so that connect() starts again from a closed state.
                connection.disconnect();


                try {
                    connection.connect();
                    // The resource joins the OS release, the board name and the app version, so
                    // each device and build logs in under its own resource.
                    Resourcepart resource = Resourcepart.from("Android"+ Build.VERSION.RELEASE + Build.BOARD + "App" + App.getInstance().getVersionInfo());
                    connection.login(mUserName, mPassword,resource);
                    XmppService.setPresence(context,connection, PreferencesUtils.getSharePreInt(context,
                    "online_status"));
                } catch (Exception e) {
                    // On failure it only logs through connectionClosed; the timer stays scheduled,
                    // so the next period tries again.
                    connectionClosed();
                    e.printStackTrace();
                }
            }

        }
    }
}
