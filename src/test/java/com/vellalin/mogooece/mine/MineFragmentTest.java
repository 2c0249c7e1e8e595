/*
 * Exercises the Mine tab of MainActivity. Each test logs in with a token through the Backend
 * helper, opens the tab by clicking layoutMine and waits until the fragment's views are filled. It
 * then clicks rows and checks which activity the next started intent names and what extras it
 * carries. The token decides what the tab shows: a guardian with a store, an applicant with a
 * refused and a pending application, a visitor with none, or a guardian whose applications request
 * fails. The last test saves a nickname and checks that the tab reloads it on resume.
 */
package com.vellalin.mogooece.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.AboutActivity;
import com.vellalin.mogooece.activity.CheckStatusActivity;
import com.vellalin.mogooece.activity.EditUserInfoActivity;
import com.vellalin.mogooece.activity.FeedbackActivity;
import com.vellalin.mogooece.activity.LoginActivity;
import com.vellalin.mogooece.activity.MainActivity;
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.camera.LiveCameraListActivity;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.databinding.FragmentMineBinding;
import com.vellalin.mogooece.databinding.ItemCheckStatusBinding;
import com.vellalin.mogooece.model.UserProfilePresenter;
import com.vellalin.mogooece.network.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Kept as a field so nextScreen and the tests reach the activity built by openMineTab or by a
     * test itself.
     */
    private ActivityController<MainActivity> controller;

    /** The Mine tab of a MainActivity with this login, once its status row and user info are filled. */
    private FragmentMineBinding openMineTab(String token) {
        Backend.loggedIn(token);
        // loggedIn comes before buildActivity so the activity starts under that token.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.layoutMine).performClick();
        // The fragment is found by its tag "mine"; its root view carries the FragmentMineBinding,
        // so getBinding returns that binding rather than a new one.
        FragmentMineBinding mine = DataBindingUtil.getBinding(
                controller.get().getSupportFragmentManager().findFragmentByTag("mine").getView());
        // The wait needs both texts non-empty; either alone would let the tests assert against a
        // view that is still blank.
        Backend.waitUntil(() -> mine.tvApplicationStatus.getText().length() > 0
                && mine.tvUserName.getText().length() > 0);
        return mine;
    }

    private String nextScreen() {
        // Removes the oldest unread started intent from the activity's queue and returns its
        // target class; with none started, getNextStartedActivity gives null and this throws
        // NullPointerException.
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theGuardianSeesNameAndStoreAndEachRowOpensItsScreen() {
        FragmentMineBinding mine = openMineTab(Backend.GUARDIAN_TOKEN);
        assertEquals("乐乐妈妈", mine.tvUserName.getText().toString());
        assertEquals("星河早教中心（南山店）", mine.tvApplicationStatus.getText().toString());
        // Drops intents started while the tab opened, so the next one read is the click's.
        shadowOf(controller.get()).clearNextStartedActivities();

        mine.rlEceCenter.performClick();
        Intent cameras = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LiveCameraListActivity.class.getName(), cameras.getComponent().getClassName());
        // childrenId travels as the String "1", not as an int.
        assertEquals("1", cameras.getStringExtra("childrenId"));
        mine.rlFeedback.performClick();
        assertEquals(FeedbackActivity.class.getName(), nextScreen());
        mine.rlAbout.performClick();
        assertEquals(AboutActivity.class.getName(), nextScreen());
        mine.rlLoginOut.performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void aRefusedOrPendingApplicationOpensTheStatusList() {
        // This token's status row shows the not-reviewed text instead of a store name, so the row
        // opens CheckStatusActivity.
        FragmentMineBinding mine = openMineTab("seed-token-applicant");
        assertEquals("未审核", mine.tvApplicationStatus.getText().toString());
        shadowOf(controller.get()).clearNextStartedActivities();

        mine.rlEceCenter.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CheckStatusActivity.class.getName(), intent.getComponent().getClassName());
        // The application list rides in the intent as a Serializable under "param" and holds two
        // entries.
        assertEquals(2, ((UserApplicationListBean) intent.getSerializableExtra("param")).getData().size());

        // The status screen is built from that same intent, so it lists exactly what the Mine tab
        // passed.
        CheckStatusActivity status = Robolectric.buildActivity(CheckStatusActivity.class, intent).setup().get();
        RecyclerView list = status.findViewById(R.id.xrvCheck);
        // The RecyclerView adds its rows during layout, so the test waits for two children instead
        // of reading them right after setup.
        Backend.waitUntil(() -> list.getChildCount() >= 2);
        ItemCheckStatusBinding first = DataBindingUtil.getBinding(list.getChildAt(0));
        ItemCheckStatusBinding second = DataBindingUtil.getBinding(list.getChildAt(1));
        // Rows follow the list's order: the refused application first, then the pending one.
        assertEquals("拒绝", first.getCheckStatus().getCheckType());
        assertEquals("未审核", second.getCheckStatus().getCheckType());
    }

    @Test
    public void withoutApplicationsTheStatusRowLeadsToTheHomeTab() {
        FragmentMineBinding mine = openMineTab(Backend.VISITOR_TOKEN);
        assertEquals("请选择门店", mine.tvApplicationStatus.getText().toString());
        mine.rlEceCenter.performClick();
        // The condition is always true, so this call serves only for whatever waitUntil runs
        // before testing it.
        Backend.waitUntil(() -> true);
        // The home fragment showing, with the top title back to the app name, marks the switch to
        // the home tab.
        assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("home").isHidden());
        assertEquals(controller.get().getString(R.string.app_name),
                ((TextView) controller.get().findViewById(R.id.tvTopTitle)).getText().toString());
    }

    @Test
    public void withTheStatusRequestFailedTheStoreRowLeadsToTheHomeTab() {
        // failPath makes only the applications request fail, so the wait below is on the user name
        // alone.
        Backend.loggedIn(Backend.GUARDIAN_TOKEN).failPath("user/applications");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.layoutMine).performClick();
        FragmentMineBinding mine = DataBindingUtil.getBinding(
                controller.get().getSupportFragmentManager().findFragmentByTag("mine").getView());
        Backend.waitUntil(() -> mine.tvUserName.getText().length() > 0);
        // settle() runs after the name shows and before the click, so the click sees the state the
        // failed request left.
        Backend.settle();
        mine.rlEceCenter.performClick();
        Backend.waitUntil(() -> true);
        assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }

    @Test
    public void anEditedNicknameSetsTheFlagAndTheTabReloadsIt() {
        FragmentMineBinding mine = openMineTab(Backend.GUARDIAN_TOKEN);
        mine.tvUserName.performClick();
        Intent edit = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EditUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("乐乐妈妈", edit.getStringExtra("name"));

        // what the edit screen's save does
        new UserProfilePresenter(controller.get()).updateNickname(new RequestCallback() {
            public void onSuccess(Object data) {
            }

            public void onFailure(String errMessage) {
            }

            public void onSubscribe(Subscription subscription) {
            }
        }, "乐乐爸爸");
        // UPDATE_USER_INFO_SUCCESS is a static flag the save sets; the test waits on it before
        // resuming.
        Backend.waitUntil(() -> AppConstants.UPDATE_USER_INFO_SUCCESS);
        // Pausing and resuming lets the tab see the flag and reload the user.
        controller.pause().resume();
        Backend.waitUntil(() -> mine.tvUserName.getText().toString().equals("乐乐爸爸"));
        // False again: the reload clears the flag.
        assertFalse(AppConstants.UPDATE_USER_INFO_SUCCESS);
    }
}
