/*
 * Foreground service that runs one countdown at a time and broadcasts the remaining seconds once
 * per second. onCreate posts the required notification, creating its channel first on API 26+.
 * Each start intent cancels the running TimePiece and starts a new one with the requested
 * duration. onDestroy cancels it. Listeners receive SETTINGS_UPDATE_UI broadcasts carrying the
 * "times" extra.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

public class TimeService  extends Service {

    final public static String SETTINGS_UPDATE_UI = "com.settings.timer";
    TimePiece timePiece;
    /**
     * One Intent is reused for every tick, so each broadcast carries only the latest seconds
     * value.
     */
    Intent intents = new Intent();


    private String notificationId = "serviceid";
    private String notificationName = "servicename";

    private NotificationManager notificationManager;


    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = getNotification();
        // Runs as a foreground service under notification id 1. On API 26+ the channel created
        // above must exist before this notification is posted.
        startForeground(1, notification);

    }


    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.islandicon)
                .setContentTitle("欢迎你")
                .setContentText("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    @Override
    public void onStart(Intent intent, int startId) {

        // A null intent, as when the system restarts the service, leaves any running countdown
        // untouched.
        if (intent != null) {
            if (timePiece != null) {//每次点击时先取消前一个任务
                timePiece.cancel();
            }
            // Duration in milliseconds, defaulting to 88 minutes (5,280,000 ms) when the extra is
            // absent.
            int time = intent.getIntExtra("time", 88 * 60 * 1000);//点击对应的时间数将此传递过来

            timePiece = new TimePiece(time, 1000);
            timePiece.start();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timePiece != null) {
            timePiece.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Inner class, so each tick can use the service's shared intent and sendBroadcast.
     */
    class TimePiece extends CountDownTimer {

        public TimePiece(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //每隔countDownInterval，发送广播通知主界面更新UI
            intents.setAction(SETTINGS_UPDATE_UI);
            // Integer division drops the fraction: 59,500 ms left sends 59. onFinish sends
            // nothing, so no broadcast ever reports zero.
            intents.putExtra("times",(int)(millisUntilFinished/1000));
            sendBroadcast(intents);
        }
    }
}
