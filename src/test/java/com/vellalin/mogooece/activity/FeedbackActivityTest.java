/*
 * Checks the feedback screen as the guardian. Text that is entered and submitted becomes the first
 * feedback entry in the backend's state and closes the screen. Submitting with no text sends no
 * request and leaves the feedback list empty.
 */
package com.vellalin.mogooece.activity;

import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.databinding.ActivityFeedbackBinding;
import com.vellalin.mogooece.stubs.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackWithTextIsSentAndClosesTheScreen() {
        StubBackend backend = Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ActivityFeedbackBinding binding = Backend.binding(activity);
        binding.edtFeedback.setText("希望增加课程提醒");
        binding.btnSubmit.performClick();
        Backend.waitUntil(activity::isFinishing);
        assertEquals("希望增加课程提醒", backend.state().getAsJsonArray("feedback").get(0)
                .getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void emptyFeedbackSendsNothing() {
        StubBackend backend = Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Counted after the screen has started, so any loads it makes at start are not mistaken
        // for the click's request.
        int calls = backend.requestCount();
        ((ActivityFeedbackBinding) Backend.binding(activity)).btnSubmit.performClick();
        // settle gives a request that should not have been sent time to arrive before the count is
        // compared.
        Backend.settle();
        assertEquals(calls, backend.requestCount());
        assertFalse(activity.isFinishing());
        assertEquals(0, backend.state().getAsJsonArray("feedback").size());
    }
}
