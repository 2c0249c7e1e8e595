/*
 * Covers the home screen for the two seeded logins. startWithHomeList stores the token, starts
 * MainActivity and runs the looper until the home list has more than one child. Tests read row
 * bindings and rebind rows by hand to check that visibility is reset when a row is reused. They
 * also follow taps to the next screen, switch bottom tabs by fragment tag, and walk through the
 * update dialog and the download manager. The last test checks that an unknown token ends on
 * LoginActivity.
 */
package com.vellalin.mogooece.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.Gson;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.StoreCameraAdapter;
import com.vellalin.mogooece.bean.ChildrenBean;
import com.vellalin.mogooece.databinding.ItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemHomeVipBinding;
import com.vellalin.mogooece.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** MainActivity with the given login, once the home list holds its rows. */
    private static MainActivity startWithHomeList(String token) {
        Backend.loggedIn(token);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rows come from an io answer; more than one child is taken to mean the answer has
        // been bound.
        Backend.waitUntil(() -> homeList(activity).getChildCount() > 1);
        return activity;
    }

    private static RecyclerView homeList(MainActivity activity) {
        return activity.findViewById(R.id.xrvStoreCamera);
    }

    @Test
    public void theGuardianSeesTheChildrenBannersAndUnreadIconAndTheRelationsAreStored() {
        MainActivity activity = startWithHomeList(Backend.GUARDIAN_TOKEN);
        RecyclerView list = homeList(activity);
        assertEquals(3, list.getChildCount());
        ItemHomeVipBinding first = DataBindingUtil.getBinding(list.getChildAt(0));
        ItemHomeVipBinding second = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("乐乐", first.tvChildrenName.getText().toString());
        assertEquals(View.VISIBLE, first.rlCourseTwo.getVisibility());
        assertEquals("豆豆", second.tvChildrenName.getText().toString());
        // the row that showed two courses, recycled for a child with one, hides the second
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        assertEquals(View.GONE, first.rlCourseTwo.getVisibility());
        // a child without courses shows neither course row
        StoreCameraAdapter adapter = (StoreCameraAdapter) list.getAdapter();
        // The list is replaced by one child parsed from JSON with an empty courseList, and
        // position 0 is rebound into the same holder.
        adapter.setChildrenList(new ArrayList<>(Collections.singletonList(
                new Gson().fromJson("{\"name\":\"小米\",\"courseList\":[]}", ChildrenBean.Children.class))));
        adapter.bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0);
        assertEquals(View.GONE, first.rlCourseOne.getVisibility());

        BGABanner banner = activity.findViewById(R.id.headBanner);
        // The banner's first child is its ViewPager, and the banner answer fills it with three
        // pages.
        Backend.waitUntil(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);
        // The unread icon is identified by the resource id its drawable was created from.
        Backend.waitUntil(() -> shadowOf(((ImageView) activity.findViewById(R.id.ivMsgTip)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_home_msg_tip);
        // The relations answer is saved to prefs as a string; the check looks for one entry known
        // from the seed.
        Backend.waitUntil(() -> ((String) PrefsUtils.get(activity, "relations", "")).contains("外婆"));

        // For a guardian's child row, the camera image opens RecordActivity.
        first.ivStoreCamera.performClick();
        assertEquals(RecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVisitorSeesTheStoresAndATapOpensTheStore() {
        MainActivity activity = startWithHomeList(Backend.VISITOR_TOKEN);
        RecyclerView list = homeList(activity);
        assertEquals(3, list.getChildCount());
        // For a visitor, child 1 is a store row, and the name is read from the StoreCamera bound
        // to it.
        ItemCameraBinding row = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("星河早教中心（福田店）", row.getStoreCamera().getName());
        row.ivStoreCamera.performClick();
        assertEquals(StoreDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsSwitchFragmentAndTitle() {
        MainActivity activity = startWithHomeList(Backend.GUARDIAN_TOKEN);
        TextView title = activity.findViewById(R.id.tvTopTitle);
        activity.findViewById(R.id.layoutMine).performClick();
        // A condition that already holds skips the loop and idles the looper once, which lets the
        // tab's fragment transaction commit.
        Backend.waitUntil(() -> true);
        assertEquals(activity.getString(R.string.title_bottom_mine), title.getText().toString());
        // The tabs show and hide fragments found by tag rather than replacing them, so both
        // fragments exist after the switch.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("mine").isHidden());

        activity.findViewById(R.id.layoutHome).performClick();
        Backend.waitUntil(() -> true);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("mine").isHidden());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndAFailedDownloadOffersARetry() {
        // 1.1.0 on the server is newer than 1.0.10, though 110 < 1010
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.10";
        // Started after versionName is changed, so the screen's version check compares the
        // server's version with the changed value.
        MainActivity activity = startWithHomeList(Backend.GUARDIAN_TOKEN);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Accepting the dialog queues exactly one request with the DownloadManager, for the apk
        // url that came with the update answer.
        DownloadManager manager = (DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://127.0.0.1/download/app-1.1.0.apk", shadowOf(request).getUri().toString());
        // The request is marked failed and completion is broadcast; the screen reads the failed
        // status and shows an AlertDialog that offers a retry.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnknownTokenLeadsToTheLoginScreen() {
        // A token the backend does not know, so the screen's first calls are rejected and it moves
        // on to login.
        Backend.loggedIn("no-such-token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
