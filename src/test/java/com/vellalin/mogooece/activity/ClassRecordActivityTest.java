/*
 * Drives the class-record screen for a schedule id, logged in as the guardian. open starts the
 * screen and advances the clock so its posted load runs. It then waits for more than one list item
 * and idles once more so the rows are bound. The tests read sign-in and sign-out texts from row
 * bindings and scroll to the end to load the next page. With failPath they make that page request
 * fail, then check that the page is asked for again.
 */
package com.vellalin.mogooece.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.databinding.ActivityClassRecordBinding;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemClassRecordBinding;
import com.vellalin.mogooece.stubs.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.vellalin.mogooece.Backend.idle;
import static com.vellalin.mogooece.Backend.row;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClassRecordActivityTest {

    /**
     * Set by open, so a test can steer the same backend its screen was opened against.
     */
    private StubBackend backend;

    private ActivityClassRecordBinding open(String scheduleId) {
        backend = Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassRecordActivity.class).putExtra("scheduleId", scheduleId);
        final ActivityClassRecordBinding b = Backend.binding(Robolectric.buildActivity(ClassRecordActivity.class, intent).setup().get());
        idle(500);
        // The answer arrives on an io thread, so the looper is run until the adapter holds more
        // than one item.
        Backend.waitUntil(() -> b.xrvNotify.getAdapter().getItemCount() > 1);
        idle(100);
        return b;
    }

    /**
     * tv1 holds the sign-in text and tv2 the sign-out text, which is empty or a placeholder when
     * there is none.
     */
    private static void assertRow(RecyclerView rv, int position, String signIn, String signOut) {
        ItemClassRecordBinding row = row(rv, position);
        assertEquals(signIn, row.tv1.getText().toString());
        assertEquals(signOut, row.tv2.getText().toString());
    }

    @Test
    public void pairsTheSignInsUnderAPlaceholderWhileInClassAndLoadsMoreAtTheEnd() {
        final ActivityClassRecordBinding b = open("1001");
        // The last item is the footer, position 11 here, the same place the footer sits at
        // position 13 once the count is 14.
        assertEquals(12, b.xrvNotify.getAdapter().getItemCount());
        assertRow(b.xrvNotify, 0, "2024-05-22 09:02", "暂 未 下 课");
        assertRow(b.xrvNotify, 1, "2024-05-21 09:00", "2024-05-21 10:30");
        // the page's odd last record, whose sign-in comes on the next page, shows alone
        b.xrvNotify.scrollToPosition(10);
        idle(100);
        assertRow(b.xrvNotify, 10, "", "2024-05-08 10:30");

        // Reaching the last position is what asks for the next page, which raises the count from
        // 12 to 14.
        b.xrvNotify.smoothScrollToPosition(11);
        idle(1500);
        Backend.waitUntil(() -> b.xrvNotify.getAdapter().getItemCount() == 14);
        b.xrvNotify.smoothScrollToPosition(13);
        idle(1500);
        // After the second page, the footer at the new last position shows the no-more-content
        // text.
        Backend.waitUntil(() -> b.xrvNotify.findViewHolderForAdapterPosition(13) != null
                && "没有更多内容了".equals(((FooterItemCameraBinding) row(b.xrvNotify, 13)).tvLoadPrompt.getText().toString()));
    }

    @Test
    public void aPageThatFailedIsAskedForAgainAtTheNextEnd() {
        final ActivityClassRecordBinding b = open("1001");
        // Every request to this path now fails, so the next-page load ends in the error toast.
        backend.failPath("children/signHistory");
        b.xrvNotify.smoothScrollToPosition(11);
        idle(1500);
        Backend.waitUntil(() -> "加载数据出错".equals(Backend.toast()));
        // Null ends the failure; scrolling back to the top and then to the end again is what asks
        // for the same page a second time.
        backend.failPath(null);
        b.xrvNotify.scrollToPosition(0);
        idle(100);
        b.xrvNotify.smoothScrollToPosition(11);
        idle(1500);
        Backend.waitUntil(() -> b.xrvNotify.getAdapter().getItemCount() == 14);
    }

    @Test
    public void outOfClassTheNewestPairComesFirst() {
        ActivityClassRecordBinding b = open("1002");
        // Schedule 1002 is out of class, so its first row holds a complete sign-in and sign-out
        // pair.
        assertEquals(4, b.xrvNotify.getAdapter().getItemCount());
        assertRow(b.xrvNotify, 0, "2024-05-18 14:00", "2024-05-18 15:00");
    }
}
