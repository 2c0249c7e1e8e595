/*
 * Robolectric tests for the camera list screen, run against the stub backend. The first test
 * checks the title and rows for child 101, then taps the second camera. That opens the paging live
 * screen, whose pager starts on the tapped index and whose fragment plays that camera's stream.
 * The test then checks that the stream stops and restarts with the screen's lifecycle. The second
 * test opens the list with id "2" and checks that the title and item count follow that store.
 */
package com.vellalin.mogooece.camera;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIPlayer;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.databinding.ActivityLiveCameraListBinding;
import com.vellalin.mogooece.databinding.ItemLiveCameraBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.vellalin.mogooece.Backend.idle;
import static com.vellalin.mogooece.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCameraListActivityTest {

    @Test
    public void listsTheChildsCamerasAndATapPlaysThatCameraInThePager() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCameraListActivity.class).putExtra("childrenId", "101");
        LiveCameraListActivity activity = Robolectric.buildActivity(LiveCameraListActivity.class, intent).setup().get();
        final ActivityLiveCameraListBinding b = Backend.binding(activity);
        idle(500);
        // A count above 1 means rows have arrived beyond a single placeholder item.
        Backend.waitUntil(() -> b.xrvLiveCamera.getAdapter().getItemCount() > 1);
        idle(100);
        assertEquals("星河早教中心（南山店）", b.includeCustomBar.tvTopTitle.getText().toString());
        assertEquals(4, b.xrvLiveCamera.getAdapter().getItemCount());
        ItemLiveCameraBinding second = row(b.xrvLiveCamera, 1);
        // The camera name is the second child of the row's root layout.
        assertEquals("教室二", ((TextView) ((ViewGroup) second.getRoot()).getChildAt(1)).getText().toString());

        second.llLiveCamera.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScrollCameraLiveActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ScrollCameraLiveActivity> pagerController = Robolectric.buildActivity(ScrollCameraLiveActivity.class, next).setup();
        ScrollCameraLiveActivity pager = pagerController.get();
        idle(100);
        ViewPager vp = pager.findViewById(R.id.vpCamera);
        // The pager opens on index 1, the camera that was tapped.
        assertEquals(1, vp.getCurrentItem());
        CameraLiveFragment fragment = (CameraLiveFragment) ((CameraPagerAdapter) vp.getAdapter()).getItem(1);
        View page = fragment.getView();
        assertEquals("教室二", ((TextView) page.findViewById(R.id.tvStoreName)).getText().toString());
        // The fragment gets the second camera's stream URL through its arguments.
        assertEquals("ezopen://open.ys7.com/C10000002/1.live", fragment.getArguments().getString("url"));
        EZUIPlayer player = page.findViewById(R.id.player_ui);
        assertEquals(EZUIPlayer.STATUS_PLAY, player.getStatus());
        // the stream stops while the screen is hidden and plays again when it comes back
        pagerController.pause().stop();
        assertEquals(EZUIPlayer.STATUS_STOP, player.getStatus());
        pagerController.restart().resume();
        idle(100);
        assertEquals(EZUIPlayer.STATUS_PLAY, player.getStatus());
    }

    @Test
    public void theMineTabsApprovedStoreListsThatStoresCameras() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        // Id "2" here yields the second store's title and three items instead of four.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCameraListActivity.class).putExtra("childrenId", "2");
        LiveCameraListActivity activity = Robolectric.buildActivity(LiveCameraListActivity.class, intent).setup().get();
        final ActivityLiveCameraListBinding b = Backend.binding(activity);
        idle(500);
        Backend.waitUntil(() -> b.xrvLiveCamera.getAdapter().getItemCount() > 1);
        assertEquals("星河早教中心（福田店）", b.includeCustomBar.tvTopTitle.getText().toString());
        assertEquals(3, b.xrvLiveCamera.getAdapter().getItemCount());
    }
}
