/*
 * Robolectric tests for the child record screen, run against the stub backend. open() builds the
 * screen from a child parsed by Gson and waits until the header and the first records are shown.
 * The tests check the header and class rows, and record paging when the nested scroll view reaches
 * its bottom. They also cover a retry after a failed page and the login redirect for an unknown
 * token. The rest check the live button in and out of class, per-record tab state across
 * rebinding, and the image viewer.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.ChildrenBean;
import com.vellalin.mogooece.camera.LiveCameraListActivity;
import com.vellalin.mogooece.databinding.ActivityRecordBinding;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemClassBinding;
import com.vellalin.mogooece.databinding.ItemRecordBinding;
import com.vellalin.mogooece.stubs.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.vellalin.mogooece.Backend.idle;
import static com.vellalin.mogooece.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /** The screen as a child's row starts it, once detail and first records are shown. */
    static ActivityRecordBinding open(String childrenId) {
        // Only childrenId is set in the JSON, so every other field of the child keeps its default.
        // The id is pasted into the JSON as is, so it must not contain a quote.
        ChildrenBean.Children child = new Gson().fromJson("{\"childrenId\":\"" + childrenId + "\"}", ChildrenBean.Children.class);
        // The child goes in under "store_bean", which is the extra this path starts the screen
        // with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("store_bean", child);
        // final so the lambda below can read it.
        final ActivityRecordBinding b = Backend.binding(Robolectric.buildActivity(RecordActivity.class, intent).setup().get());
        idle(500);
        // A count above 1 means at least one record besides the footer, since the footer is
        // counted too.
        Backend.waitUntil(() -> b.getDataBean() != null && b.rvStoreDetail.getAdapter().getItemCount() > 1);
        // A short idle lets the rows lay out, so row() can find their view holders.
        idle(100);
        return b;
    }

    private static void scrollToBottom(NestedScrollView nsv) {
        // Scrolls to the largest offset, content height minus viewport height; for example, 3000
        // minus 800 gives 2200.
        nsv.scrollTo(0, nsv.getChildAt(0).getMeasuredHeight() - nsv.getMeasuredHeight());
        // One second lets the scroll listener fire and the delayed next-page request start.
        idle(1000);
    }

    /**
     * A depth-first search that returns the first TextView whose text matches exactly, or null
     * when none does. The loop's instanceof check lets non-group views skip the loop.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsDetailClassesAndTenRecordsThenPagesAtTheBottomUntilNoMore() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        final ActivityRecordBinding b = open("101");
        assertEquals("乐乐", b.tvName.getText().toString());
        assertEquals("星河早教中心（南山店）", b.tvSchool.getText().toString());
        assertEquals("在校", b.tvStatus.getText().toString());
        // A child shown as in school gets the green circle drawable.
        assertEquals(R.drawable.shape_circle_green_bg, shadowOf(b.ivLive.getDrawable()).getCreatedFromResId());
        // Row 0 shows a lesson count (12), while row 1 shows a date instead.
        ItemClassBinding counted = row(b.rvClass, 0);
        ItemClassBinding dated = row(b.rvClass, 1);
        assertEquals("感统训练", counted.tvClassName.getText().toString());
        assertEquals("12", counted.tvclassTime.getText().toString());
        assertEquals("2030-12-31", dated.tvTime.getText().toString());
        // The class row's record button opens the sign-in list for that row's schedule id, 1001.
        counted.btnRecord.performClick();
        Intent signIns = shadowOf((Activity) b.getRoot().getContext()).getNextStartedActivity();
        assertEquals(ClassRecordActivity.class.getName(), signIns.getComponent().getClassName());
        assertEquals("1001", signIns.getStringExtra("scheduleId"));
        // The first page is ten records plus the footer, so the count is 11.
        assertEquals(11, b.rvStoreDetail.getAdapter().getItemCount());
        assertTrue(((ItemRecordBinding) row(b.rvStoreDetail, 0)).tvContent.getText().toString().startsWith("第12次课"));

        scrollToBottom(b.nsv);
        // The first bottom adds two records, so 12 records plus the footer gives 13.
        Backend.waitUntil(() -> b.rvStoreDetail.getAdapter().getItemCount() == 13);
        scrollToBottom(b.nsv);
        // The footer sits at position 12. The null check waits until it is laid out before reading
        // its prompt.
        Backend.waitUntil(() -> b.rvStoreDetail.findViewHolderForAdapterPosition(12) != null
                && "没有更多内容了".equals(((FooterItemCameraBinding) row(b.rvStoreDetail, 12)).tvLoadPrompt.getText().toString()));
        assertEquals(13, b.rvStoreDetail.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainAtTheNextBottom() {
        StubBackend backend = Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        final ActivityRecordBinding b = open("101");
        // While the path is set, requests to it fail, so the page load at the bottom shows the
        // load-error toast.
        backend.failPath("courseRecords/list");
        scrollToBottom(b.nsv);
        Backend.waitUntil(() -> "加载数据出错".equals(Backend.toast()));
        // Passing null stops the failures.
        backend.failPath(null);
        // View.scrollTo only reports a change when the offset moves, so the view returns to the
        // top first and the next bottom counts as a new arrival.
        b.nsv.scrollTo(0, 0);
        scrollToBottom(b.nsv);
        // The page that failed is requested again and adds its two records, so the count reaches
        // 13.
        Backend.waitUntil(() -> b.rvStoreDetail.getAdapter().getItemCount() == 13);
    }

    @Test
    public void anUnknownLoginOpensTheLoginScreenAndCloses() {
        // The stub does not know this token, so the screen's first request is refused.
        Backend.loggedIn("expired-token");
        // This start passes the id under "childrenId" instead of a child bean.
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("childrenId", "101")).setup().get();
        idle(500);
        // The screen opens the login screen and finishes itself.
        Backend.waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveShowsTheMessageOutOfClassAndOpensTheCamerasInClass() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        // Child 102 is out of school, so the live button shows a message instead of opening
        // cameras.
        ActivityRecordBinding out = open("102");
        out.Live.performClick();
        idle(100);
        // The search starts at the window root, because the snackbar is not inside the binding's
        // own view tree.
        TextView message = find(out.getRoot().getRootView(), "您的小孩现在不在校，如有疑问联系客服。");
        // an error snackbar is red
        assertEquals(0xFFF44336, ((ColorDrawable) ((View) message.getParent().getParent()).getBackground()).getColor());

        // Child 101 is in class, so the live button starts the camera list with that child's id.
        ActivityRecordBinding in = open("101");
        in.Live.performClick();
        Intent next = shadowOf((Activity) in.getRoot().getContext()).getNextStartedActivity();
        assertEquals(LiveCameraListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("childrenId"));
    }

    @Test
    public void aTabShowsItsTextAndARecycledRowKeepsTheOtherRecordsTab() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        ActivityRecordBinding b = open("101");
        RecyclerView.ViewHolder holder = b.rvStoreDetail.findViewHolderForAdapterPosition(0);
        ItemRecordBinding first = DataBindingUtil.getBinding(holder.itemView);
        // Choosing the second tab replaces the content with that record's lesson text.
        first.radioButton2.performClick();
        assertEquals("本节课练习了平衡木和滚筒，锻炼前庭觉（第12课）。", first.tvContent.getText().toString());

        // Rebinding the same holder to record 1 shows that record's first tab, so the tab choice
        // is not left on the view.
        b.rvStoreDetail.getAdapter().bindViewHolder(holder, 1);
        assertTrue(first.tvContent.getText().toString().startsWith("第11次课"));
        // Binding back to record 0 brings back its second tab and its text, so each record keeps
        // its own choice.
        b.rvStoreDetail.getAdapter().bindViewHolder(holder, 0);
        assertTrue(first.radioButton2.isChecked());
        assertEquals("本节课练习了平衡木和滚筒，锻炼前庭觉（第12课）。", first.tvContent.getText().toString());
    }

    @Test
    public void anImageTapOpensTheViewerOnThatImage() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        ActivityRecordBinding b = open("101");
        // Record 1 carries two images; the tap hits the second one.
        ItemRecordBinding record = row(b.rvStoreDetail, 1);
        record.multiImage.getChildAt(1).performClick();
        Intent next = shadowOf((Activity) b.getRoot().getContext()).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), next.getComponent().getClassName());

        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, next).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        // The viewer holds both images and opens on index 1, the one tapped.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Tapping a page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }
}
