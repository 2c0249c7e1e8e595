/*
 * Robolectric tests for the notification list screen, run against the stub backend logged in with
 * the guardian token. The setup opens the screen and advances the main looper past the delayed
 * first load. It then polls until twenty rows are bound, so every test starts from the first page.
 * One test pages to the end and checks the footer's final prompt. The other opens an unread row's
 * detail and hands a result back so the list reloads with the row read.
 */
package com.vellalin.mogooece.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.databinding.ActivityNotifyDetailBinding;
import com.vellalin.mogooece.databinding.ActivityNotifyListBinding;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemNotifyBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyListActivityTest {
    /**
     * Built fresh in the setup for each test; the binding below belongs to it.
     */
    private NotifyListActivity activity;
    private ActivityNotifyListBinding binding;

    /** The guardian's list, once its first page (the first load waits half a second) is shown. */
    @Before
    public void start() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        activity = Robolectric.buildActivity(NotifyListActivity.class).setup().get();
        binding = Backend.binding(activity);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.waitUntil(() -> rows() == 20);
    }

    private int rows() {
        // The adapter's last item is the footer (the first test casts that position to the footer
        // binding), so an adapter count of 21 means 20 rows.
        return binding.xrvNotify.getAdapter().getItemCount() - 1;
    }

    private <T extends ViewDataBinding> T at(int position) {
        // Generic so callers pick the binding type; a wrong type fails with a ClassCastException
        // at the call site. A position that is not laid out has no view holder, and the lookup
        // then throws a NullPointerException.
        return DataBindingUtil.getBinding(binding.xrvNotify.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Scrolls to the footer and lets the scroll settle and the delayed next-page load start. */
    private void scrollToEnd() {
        binding.xrvNotify.smoothScrollToPosition(rows());
        // 1500 ms of looper time covers both the smooth scroll and the delay before the next page
        // is requested; the callers then poll for the result.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void theFirstPageShowsThenTheNextLoadsAtTheEndThenNoMore() {
        ItemNotifyBinding first = at(0);
        assertEquals("系统通知", first.tvNotifyTitle.getText().toString());
        assertEquals("2024-05-22 11:00", first.tvNotifyTime.getText().toString());
        scrollToEnd();
        // The second page adds two rows, so 20 becomes 22.
        Backend.waitUntil(() -> rows() == 22);
        // Reaching the end again finds nothing more, so the footer switches to its no-more prompt
        // and the count stays at 22.
        scrollToEnd();
        Backend.waitUntil(() -> "没有更多内容了".equals(
                ((FooterItemCameraBinding) at(rows())).tvLoadPrompt.getText().toString()));
        assertEquals(22, rows());
    }

    @Test
    public void anUnreadRowShowsUnreadUntilOpenedAndTheListReloadsOnReturn() {
        // Row 0 is unread and shows the marker; row 5 is read and hides it.
        assertEquals(View.VISIBLE, ((ItemNotifyBinding) at(0)).tvMsgIsRead.getVisibility());
        assertEquals(View.GONE, ((ItemNotifyBinding) at(5)).tvMsgIsRead.getVisibility());

        ((ItemNotifyBinding) at(0)).rlNotify.performClick();
        // The row starts the detail screen for a result, which is what lets the list react when it
        // returns; the extra carries that row's message id.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("22", opened.intent.getStringExtra("messageId"));
        NotifyDetailActivity detail = Robolectric.buildActivity(NotifyDetailActivity.class, opened.intent).setup().get();
        // The detail's content is awaited before the result is sent back, because the test then
        // expects the reloaded row to show as read.
        Backend.waitUntil(() -> ((ActivityNotifyDetailBinding) Backend.binding(detail)).tvNotifyContent.length() > 0);
        // Result code 200 is delivered to the list, and idling the looper runs the reload it
        // triggers.
        shadowOf(activity).receiveResult(opened.intent, 200, null);
        shadowOf(getMainLooper()).idle();
        Backend.waitUntil(() -> ((ItemNotifyBinding) at(0)).tvMsgIsRead.getVisibility() == View.GONE);
    }
}
