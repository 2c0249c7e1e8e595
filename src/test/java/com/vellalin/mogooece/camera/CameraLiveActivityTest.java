/*
 * Robolectric test for the single-camera live screen. It starts the screen with a stream URL, app
 * key and access token as extras. It then checks that the player is playing, stops when the
 * activity is paused and stopped, and plays again after restart, start and resume.
 */
package com.vellalin.mogooece.camera;

import android.content.Intent;

import com.ezvizuikit.open.EZUIPlayer;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.databinding.ActivityCameraLiveBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.vellalin.mogooece.Backend.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraLiveActivityTest {

    @Test
    public void startedWithItsExtrasItPlaysAndResumesAfterAStop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraLiveActivity.class)
                .putExtra("EZOPEN", " ezopen://open.ys7.com/C10000001/1.live ")
                .putExtra("appkey", "stub-app-key-1")
                .putExtra("accessToken", "stub-access-token-1");
        ActivityController<CameraLiveActivity> controller = Robolectric.buildActivity(CameraLiveActivity.class, intent).setup();
        // A short idle lets playback start before the status is read.
        idle(100);
        EZUIPlayer player = ((ActivityCameraLiveBinding) Backend.binding(controller.get())).player;
        assertEquals(EZUIPlayer.STATUS_PLAY, player.getStatus());

        controller.pause().stop();
        assertEquals(EZUIPlayer.STATUS_STOP, player.getStatus());
        // This replays the full return path of a stopped activity before checking that playback
        // resumes.
        controller.restart().start().resume();
        idle(100);
        assertEquals(EZUIPlayer.STATUS_PLAY, player.getStatus());
    }
}
