// Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: the receiver the
// app extends. It takes the push service's broadcasts (see JPushInterface for their form), shows
// pushed notifications, and calls the matching callback; the callbacks here do nothing.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "jpush";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(JPushInterface.EXTRA_EVENT);
        if (event == null) {
            return;
        }
        Serializable message = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        switch (event) {
            case JPushInterface.EVENT_REGISTER:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.EVENT_CONNECTED:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTED, false));
                break;
            case JPushInterface.EVENT_CUSTOM_MESSAGE:
                onMessage(context, (CustomMessage) message);
                break;
            case JPushInterface.EVENT_NOTIFICATION:
                showNotification(context, (NotificationMessage) message);
                break;
            case JPushInterface.EVENT_NOTIFICATION_OPENED:
                cancel(context, (NotificationMessage) message);
                onNotifyMessageOpened(context, (NotificationMessage) message);
                break;
            case JPushInterface.EVENT_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, (NotificationMessage) message);
                break;
            default:
                break;
        }
    }

    /** Shows the pushed notification, the app's own (getNotification) or a default one, then reports it. */
    private void showNotification(Context context, NotificationMessage message) {
        Notification notification = getNotification(context, message);
        if (notification == null) {
            notification = defaultNotification(context, message);
        }
        if (notification.contentIntent == null) {
            notification.contentIntent = eventIntent(context, JPushInterface.EVENT_NOTIFICATION_OPENED, message);
        }
        if (notification.deleteIntent == null) {
            notification.deleteIntent = eventIntent(context, JPushInterface.EVENT_NOTIFICATION_DISMISSED, message);
        }
        manager(context).notify(message.notificationId, notification);
        onNotifyMessageArrived(context, message);
    }

    private Notification defaultNotification(Context context, NotificationMessage message) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = manager(context);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        CharSequence title = message.notificationTitle != null ? message.notificationTitle
                : context.getApplicationInfo().loadLabel(context.getPackageManager());
        return builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message.notificationContent)
                .setAutoCancel(true)
                .build();
    }

    private PendingIntent eventIntent(Context context, String event, NotificationMessage message) {
        Intent intent = new Intent(context, getClass())
                .setAction(JPushInterface.ACTION_RECEIVE_MESSAGE)
                .putExtra(JPushInterface.EXTRA_EVENT, event)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        int requestCode = message.notificationId * 2 + (JPushInterface.EVENT_NOTIFICATION_OPENED.equals(event) ? 0 : 1);
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    private void cancel(Context context, NotificationMessage message) {
        manager(context).cancel(message.notificationId);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification to show for message; null lets the service show its default one. */
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return null;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
