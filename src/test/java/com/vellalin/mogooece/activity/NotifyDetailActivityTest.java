/*
 * Tests the notification detail screen as the guardian. open starts the screen with a messageId
 * extra and waits until the content text is filled. One test accepts a message and checks that the
 * backend marks it used. Another checks that an already accepted message is shown as accepted and
 * cannot be clicked. The last checks the result code the screen has set when back finishes it.
 */
package com.vellalin.mogooece.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.databinding.ActivityNotifyDetailBinding;
import com.vellalin.mogooece.stubs.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyDetailActivityTest {

    /** On a phone the caller gets the result that is set when the screen is first finished. */
    public static class Detail extends NotifyDetailActivity {
        /**
         * Stays null until finish is first called on a screen that is not yet finishing.
         */
        Integer resultAtFinish;

        @Override
        public void finish() {
            // Only the first finish is recorded; any later call sees isFinishing true and keeps
            // the earlier code.
            if (!isFinishing()) resultAtFinish = shadowOf(this).getResultCode();
            super.finish();
        }
    }

    private static NotifyDetailActivity open(Class<? extends NotifyDetailActivity> screen, String messageId) {
        NotifyDetailActivity activity = Robolectric.buildActivity(screen, new Intent().putExtra("messageId", messageId)).setup().get();
        Backend.waitUntil(() -> ((ActivityNotifyDetailBinding) Backend.binding(activity)).tvNotifyContent.length() > 0);
        return activity;
    }

    private static JsonObject message(StubBackend backend, int index) {
        return backend.state().getAsJsonArray("notifications").get(index).getAsJsonObject();
    }

    @Test
    public void theDetailShowsTheContentAndAcceptingMarksItUsed() {
        StubBackend backend = Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        ActivityNotifyDetailBinding binding = Backend.binding(open(NotifyDetailActivity.class, "22"));
        assertEquals("2024-05-22 11:00", binding.tvNotifyTime.getText().toString());
        // The content's ending names message 22, which shows the screen loaded the message it was
        // asked for.
        assertTrue(binding.tvNotifyContent.getText().toString().endsWith("（第22条）"));
        assertEquals("接受", binding.tvAgree.getText().toString());

        binding.tvAgree.performClick();
        Backend.waitUntil(() -> "已接受".equals(binding.tvAgree.getText().toString()));
        assertEquals(View.GONE, binding.tvRefused.getVisibility());
        // Message id 22 sits at index 21 of the backend's notifications array.
        assertTrue(message(backend, 21).get("isUsed").getAsBoolean());
        assertTrue(AppConstants.ACCEPT_NOTIFY_SUCCESS);
        // The flag is static, so it is cleared here to keep it from leaking into later tests.
        AppConstants.ACCEPT_NOTIFY_SUCCESS = false;
    }

    @Test
    public void anAcceptedOneShowsAccepted() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        ActivityNotifyDetailBinding binding = Backend.binding(open(NotifyDetailActivity.class, "1"));
        assertEquals("已接受", binding.tvAgree.getText().toString());
        // Once accepted, the accept button is no longer clickable.
        assertFalse(binding.tvAgree.isClickable());
    }

    @Test
    public void backReturns200() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        Detail detail = (Detail) open(Detail.class, "1");
        // Back must finish the screen with result code 200 already set at that first finish.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(Integer.valueOf(200), detail.resultAtFinish);
    }
}
