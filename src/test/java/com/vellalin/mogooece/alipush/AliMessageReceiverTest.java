/*
 * Robolectric test for the push receiver. It sends the push SDK's receive broadcast with a title,
 * summary and extra map, then checks the notification posted under id 100: its text and that its
 * content intent targets the notification list. It then sends the notification-opened broadcast
 * and checks that the list screen is started.
 */
package com.vellalin.mogooece.alipush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.vellalin.mogooece.activity.NotifyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AliMessageReceiverTest {

    @Test
    public void aPushShowsInTheStatusBarAndOpeningItReachesTheList() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> extras = new HashMap<>();
        // The extra map carries the notification id key the push SDK uses.
        extras.put("_ALIYUN_NOTIFICATION_ID_", "push-1");
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "课程通知").putExtra("summary", "周五上课").putExtra("extraMap", extras));
        // Robolectric delivers broadcasts on the main looper, so idling is needed before the
        // notification exists.
        shadowOf(getMainLooper()).idle();
        // 100 is the id the receiver posts its notification under.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals("周五上课", shadowOf(shown).getContentText().toString());
        assertEquals(NotifyListActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        app.sendBroadcast(new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").setPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idle();
        // The start is recorded on the application, since a receiver has no activity to start
        // from.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyListActivity.class.getName(), started.getComponent().getClassName());
    }
}
