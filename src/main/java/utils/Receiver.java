/*
 * Posts one reminder per broadcast. On Android O and later it first registers the weekly_reminder
 * channel; repeating that call for an existing channel does not add a second one. It then builds a
 * notification that cancels itself when tapped and opens MainActivity, and posts it under the
 * fixed id 1, so a new reminder replaces an unread one.
 */
package utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.Selvinor.MainActivity;
import com.Selvinor.R;

/**
 * Fired by the weekly alarm that MainActivity sets: reminds the user of this week's workout, and
 * the notification's tap opens MainActivity.
 */
public class Receiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "weekly_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older releases NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With request code 0 and no flags, repeated broadcasts reuse the matching PendingIntent
        // rather than creating new ones.
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(openApp)
                .setAutoCancel(true);
        manager.notify(1, builder.build());
    }
}
