package com.bravario.oursky;

import android.app.Application;
import android.content.pm.PackageManager;

import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.util.SharedPreUtils;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class App extends Application {

    /**
     * The chat connection, kept by MsfService once it has logged in.
     */
    public static XMPPTCPConnection xmppConnection;

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // a member still logged in from an earlier start sends the stored token from the first request on
        Constants.AUTHORIZATION = SharedPreUtils.getInstance(this).getAuthorization();
    }

    /**
     * 版本信息
     */
    public String getVersionInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
