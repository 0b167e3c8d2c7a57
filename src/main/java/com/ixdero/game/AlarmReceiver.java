/*
 * Posts a notification when a broadcast arrives. onReceive reads the channel id, title and text
 * extras, logs them, and passes them to showNotification, which builds a notification that opens
 * CerberusGame when tapped. logMessage tags each log line so both steps can be followed in logcat.
 */
package com.ixdero.game;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Tapping the notification launches CerberusGame, and setAutoCancel removes the notification
	 * at that moment; the large icon is decoded from resources on every call.
	 */
	private void showNotification(String channelId,String title,String text,Context context){
		Intent openIntent=new Intent(context,CerberusGame.class);
		openIntent.setFlags(0x10008000);
		PendingIntent pendingintent=PendingIntent.getActivity(context,0,openIntent,0x0C000000);
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context,channelId).setSmallIcon(R.drawable.small_icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.large_icon)).setContentTitle(title).setContentText(text).setPriority(0).setContentIntent(pendingintent).setAutoCancel(true);
		// Casting the millisecond clock to int gives each call in a different millisecond its own
		// id, so a new notification is normally added beside earlier ones rather than replacing
		// them.
		NotificationManagerCompat.from(context).notify((int)System.currentTimeMillis(),builder.build());
	}

	/**
	 * Logs at info level under the tag [Cerberus] with a fixed prefix.
	 */
	public static void logMessage(String message){
		Log.i("[Cerberus]","MagicNotification - ".concat(message));
	}

	@Override public void onReceive(Context context,Intent intent){
		logMessage("signal get");
		// Each missing extra stays an empty string; channelId is used as the notification channel id.
		Bundle bundle=intent.getExtras();
		String channelId="";
		if(bundle.getString("NotificationChannel")!=null){
			channelId=bundle.getString("NotificationChannel");
		}
		String title="";
		if(bundle.getString("NotificationTitle")!=null){
			title=bundle.getString("NotificationTitle");
		}
		String text="";
		if(bundle.getString("NotificationText")!=null){
			text=bundle.getString("NotificationText");
		}
		logMessage("create notification here: "+channelId+","+title+","+text);
		showNotification(channelId,title,text,context);
	}
}
