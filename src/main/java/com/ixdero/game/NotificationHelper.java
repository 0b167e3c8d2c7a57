/*
 * Manages local notifications: it asks for the post-notifications permission, creates notification
 * channels, and schedules or cancels one-shot alarms. Those alarms broadcast to AlarmReceiver with
 * the title, text and channel as extras. Each scheduled alarm uses the next value of a static
 * counter as its PendingIntent request code. cancelAlarms rebuilds intents for codes 1 up to that
 * counter to cancel them, then resets it. All work uses the activity from ActivityHolder, and
 * UI-affecting calls are posted to its UI thread.
 */
package com.ixdero.game;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class NotificationHelper {

    /**
     * Highest request code handed out since the last cancelAlarms. It is static and held only in
     * memory, so it restarts at 0 with the process, and cancelAlarms only covers alarms scheduled
     * since then.
     */
    private static int alarmCounter = 0;

    public void requestPermission(){

        Activity activity=ActivityHolder.getInstance().getActivity();

        // True after the user has declined once, in which case this app's notification settings
        // screen is opened instead of the system dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS))
        {
            activity.runOnUiThread(
                new Runnable() {
                    public void run() {

                        logMessage("Manual allow needed");
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

                        intent.putExtra("app_package", activity.getPackageName());
                        intent.putExtra("app_uid", activity.getApplicationInfo().uid);

                        // EXTRA_APP_PACKAGE tells the settings screen which app's notification
                        // page to open.
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        activity.startActivity(intent);
                    }
                }
            );
        }
        else
        {
            activity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        logMessage("Allow by ask");
                        // Request code 123 is what the activity's onRequestPermissionsResult
                        // receives for this request.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                123);
                    }
                }
            );
        }
    }

    public void createNamedChannel(String channelName) {

        Activity activity=ActivityHolder.getInstance().getActivity();

        activity.runOnUiThread(
            new Runnable() {
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The given name serves both as channel id and visible name, so that same
                        // string is what a caller passes as channelId to target this channel.
                        NotificationChannel notificationChannel = new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            }
        );
    }

    public void cancelAlarms(){

        Activity activity=ActivityHolder.getInstance().getActivity();
        Context context=activity.getApplicationContext();

        Intent notifyIntent = new Intent(activity, AlarmReceiver.class);

        // Recreates a PendingIntent matching each scheduled one. Receiver and request code are the
        // same, and extras are ignored when intents are matched, so a bare intent can cancel, for
        // example, codes 1, 2 and 3 after three schedules.
        for (int counter = 1; counter <= alarmCounter; counter++) {
            log("AlarmManager Cancel: "+Integer.toString(counter));
            PendingIntent notifyPendingIntent = PendingIntent.getBroadcast
                    (activity, counter, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel( notifyPendingIntent);
        }
        NotificationManager notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Also clears notifications already on screen, not just pending alarms.
        notificationManager.cancelAll();

        alarmCounter = 0;
    }


    public void scheduleNotification(String notificationTitle, String notificationText, int notificationTime, String channelId){

        // Incremented before use, so request codes start at 1, matching the loop in cancelAlarms.
        alarmCounter++;
        Activity activity=ActivityHolder.getInstance().getActivity();
        Context context=activity.getApplicationContext();

        Intent notifyIntent = new Intent(activity, AlarmReceiver.class);

        notifyIntent.putExtra("NotificationChannel", channelId);
        notifyIntent.putExtra("NotificationTitle", notificationTitle);
        notifyIntent.putExtra("NotificationText", notificationText);

        // A distinct request code per call keeps earlier alarms from being replaced;
        // FLAG_UPDATE_CURRENT would only refresh the extras if a code were reused.
        PendingIntent notifyPendingIntent = PendingIntent.getBroadcast
                (activity, alarmCounter, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // notificationTime is in seconds: 90 gives a trigger 90,000 ms from now. The long literal
        // makes the multiplication long, so large values do not overflow int.
        long triggerTime = System.currentTimeMillis() + (notificationTime*1000L); //ms

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; set is inexact, so delivery may
        // come somewhat late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, notifyPendingIntent);

        log("Notification ID:" + Integer.toString(alarmCounter) + ", Time:"+Integer.toString(notificationTime)+" = "+ notificationText);
    }

    public boolean hasPermission(){

        // Devices below S are treated as always permitted without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            Activity activity=ActivityHolder.getInstance().getActivity();

            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS); // request context, Permission
            //Result.Granted = 0
            //Result.Denied = -1
            return result==0;
        }
        else
        {return true;}
    }


    /**
     * Package-visible entry point onto the private log, which has no body, so messages go nowhere.
     */
    static void logMessage(String message){
        log(message);
    }

    private static void log(String message){
    }

    public static void createDefaultChannel(){

        Activity activity=ActivityHolder.getInstance().getActivity();

        activity.runOnUiThread(
            new Runnable() {
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // The label General doubles as the channel id, and low importance means
                        // these notifications make no sound.
                        CharSequence name = "General";


                        int importance = NotificationManager.IMPORTANCE_LOW;
                        NotificationChannel channel = new NotificationChannel(name.toString(), name, importance);


                        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);

                        notificationManager.createNotificationChannel(channel);
                    }

                }
            }
        );
    }



}
