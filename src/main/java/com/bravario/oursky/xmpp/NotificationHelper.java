/*
 * Posts app notifications and answers two device-state questions. On Android O and later, show
 * builds the notification against a channel it also registers; on earlier versions it uses the
 * support-library builder. In both cases it attaches a PendingIntent that reopens MainActivity as
 * a launcher entry and posts under a fixed id. isAppInBackground and isScreenOn are independent
 * static checks on a Context. The only state the class keeps is a shared time formatter.
 */
package com.bravario.oursky.xmpp;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.bravario.oursky.R;
import com.bravario.oursky.ui.index.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationHelper {

    /**
     * Formats only hours, minutes and seconds, for example 14:05:09, for the extra put on the
     * launch intent.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    /**
     * Must match between the builder and the channel registered before posting. Android fixes a
     * channel's settings once it exists, so changes to the channel need a new id.
     */
    private static final String CHANNEL_ID = "anyun_id";
    public static final String CHANEL_NAME = "anyun_name";

    @TargetApi(Build.VERSION_CODES.O)
    public static void show(Context context, String title, String content) {
        NotificationChannel chanel = null;
        // chanel stays null below O and is only read under the same version check further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            chanel = new NotificationChannel(CHANNEL_ID, CHANEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            chanel.enableLights(true);
            chanel.setLightColor(Color.GREEN);
            chanel.setShowBadge(false);
        }

        Notification notification = null;
        // Only the O+ branch uses the title argument; the pre-O branch shows a fixed title string
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_app_small)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app))
                    .setAutoCancel(true)
                    .setTicker(content)
                    .build();
        }else{
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle("暗云 ")
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_app_small)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app))
                    .setAutoCancel(true)
                    .setTicker(content);
            notification = builder.build();
        }

        Intent intent = new Intent(context, MainActivity.class);
        // The extra is ":" followed by the time, for example ":14:05:09".
        intent.putExtra("message", ":" + sdf.format(new Date()));
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // ACTION_MAIN with CATEGORY_LAUNCHER and these flags makes a tap resume the app's task the
        // way the launcher icon does.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The request code is the current millisecond time truncated to int, so calls at different
        // times get distinct PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras whenever
        // codes coincide.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) new Date().getTime(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // The channel has to exist before notify on O+, so this runs before posting.
            mNotificationManager.createNotificationChannel(chanel);
        }

        // Fixed id 1, so each show replaces the previous notification from this method.
        mNotificationManager.notify(1, notification);
    }

    /**
     * 程序是否在后台运行
     */
    public static boolean isAppInBackground(Context context) {
        // Returns false as soon as this package is found in the foreground. It returns true
        // otherwise, including when no process is foreground.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningApps) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                    String[] pkgList = appProcess.pkgList;
                    for (String aPkgList : pkgList) {
                        if (aPkgList.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        } else {
            // Get a list of running tasks, we are only interested in the last one,
            // the top most so we give a 1 as parameter so we only get the topmost.
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);

            // Below API 21, only the topmost task's top activity package is compared with this
            // app's package.
            if (taskList.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return false;
            }
        }

        return true;
    }

    /**
     * 屏幕是否点亮
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }
}
