/*
 * Handles push callbacks from the Alibaba Cloud push SDK's MessageReceiver. Each incoming
 * notification is logged and then posted again through showNotification as a system notification;
 * tapping it opens NotifyListActivity. Opening an SDK notification starts that same activity, or
 * else the package's launch intent. The value under _ALIYUN_NOTIFICATION_ID_ in the extra map
 * becomes the notification channel id, so pushes with different ids register separate channels.
 * The message, click-without-action, in-app and removal callbacks have empty bodies, so those
 * events are ignored.
 */
package com.vellalin.mogooece.alipush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.NotifyListActivity;
import com.vellalin.mogooece.util.AppUtils;

import java.util.Map;

public class AliMessageReceiver extends MessageReceiver {

    @Override
    public void onNotification(Context context, String title, String summary, Map<String,String> extraMap) {
        Log.e("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary +
                ", extraMap: " + extraMap);
        // The extras' notification id is passed on as the channel id in showNotification, not as
        // the id given to notify.
        showNotification(context, title, summary, extraMap.get("_ALIYUN_NOTIFICATION_ID_"));
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {

    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // When the check passes, NotifyListActivity is started directly. Otherwise the launch
        // intent resolved by the package manager for the same package is started.
        if(AppUtils.isAppInstalled(context, "com.vellalin.mogooece")){
            Intent intent = new Intent(context, NotifyListActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because this context belongs to a receiver, not an
            // Activity, so there is no current task to start into.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{

            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.vellalin.mogooece");
            // RESET_TASK_IF_NEEDED together with NEW_TASK brings an existing task of the package
            // forward, and the system resets it if it deems that necessary, instead of stacking a
            // new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {

    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String,String> extraMap,
                                               int openType, String openActivity, String openUrl) {

    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {

    }

    /**
     * 显示推送通知，点击后打开消息列表（仅 Android 8.0 及以上）
     */
    public void showNotification(Context context, String title, String text, String noticeId) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, NotifyListActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent for
        // NotifyListActivity, updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // With a fixed id, each notification replaces the one posted before it: two pushes in a
        // row leave only the second visible.
        int notificationId = 100;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, noticeId);
            // Creating a channel whose id is already registered adds no second channel; it updates
            // the existing channel's name to this push's title.
            NotificationChannel channel = new NotificationChannel(noticeId, title, NotificationManager.IMPORTANCE_DEFAULT);
            builder.setChannelId(noticeId);
            notificationManager.createNotificationChannel(channel);
            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.logo_round);
            builder.setContentText(text);
            // Auto-cancel removes the notification once the user taps it.
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            final Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
        }
    }
}
