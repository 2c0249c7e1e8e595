/*
 * Stand-in for com.alibaba.sdk.android.push.MessageReceiver (Alibaba Cloud mobile push SDK), which
 * no registry here serves. This is not the real SDK: no push channel delivers anything, but an
 * intent sent to the receiver is handed to the callbacks by its action:
 *   "com.alibaba.sdk.android.push.RECEIVE"            -> onNotification(context, title, summary,
 *       extraMap); extras "title", "summary" (String) and "extraMap" (a Serializable
 *       HashMap<String, String>; an empty map when absent)
 *   "com.alibaba.push2.action.NOTIFICATION_OPENED"   -> onNotificationOpened(context, title,
 *       summary, extraMap); extras "title", "summary" and "extraMap" (String)
 *   "com.alibaba.push2.action.NOTIFICATION_REMOVED"  -> onNotificationRemoved(context, messageId);
 *       extra "messageId" (String)
 * onMessage, onNotificationClickedWithNoAction and onNotificationReceivedInApp are never called.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    private static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    private static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    private static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVE.equals(action)) {
            Map<String, String> extraMap = (Map<String, String>) intent.getSerializableExtra("extraMap");
            if (extraMap == null) {
                extraMap = new HashMap<>();
            }
            onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    intent.getStringExtra("extraMap"));
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
