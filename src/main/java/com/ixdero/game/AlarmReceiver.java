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

/**
 * Turns an alarm broadcast into a notification that opens CerberusGame when tapped.
 */
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * The id is the current time truncated to int, so notifications posted in different
	 * milliseconds do not replace each other.
	 */
	private void showNotification(String s,String s1,String s2,Context context){
		Intent i=new Intent(context,CerberusGame.class);
		i.setFlags(0x10008000);
		PendingIntent pendingintent=PendingIntent.getActivity(context,0,i,0x0C000000);
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context,s).setSmallIcon(R.drawable.small_icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.large_icon)).setContentTitle(s1).setContentText(s2).setPriority(0).setContentIntent(pendingintent).setAutoCancel(true);
		NotificationManagerCompat.from(context).notify((int)System.currentTimeMillis(),builder.build());
	}

	public static void logMessage(String s){
		Log.i("[Cerberus]","MagicNotification - ".concat(s));
	}

	@Override public void onReceive(Context context,Intent intent){
		logMessage("signal get");
		// Each missing extra stays an empty string; s is used as the notification channel id.
		Bundle bundle=intent.getExtras();
		String s="";
		if(bundle.getString("NotificationChannel")!=null){
			s=bundle.getString("NotificationChannel");
		}
		String s1="";
		if(bundle.getString("NotificationTitle")!=null){
			s1=bundle.getString("NotificationTitle");
		}
		String s2="";
		if(bundle.getString("NotificationText")!=null){
			s2=bundle.getString("NotificationText");
		}
		logMessage("create notification here: "+s+","+s1+","+s2);
		showNotification(s,s1,s2,context);
	}
}
