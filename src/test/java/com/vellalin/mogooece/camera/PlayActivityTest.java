/*
 * Drives PlayActivity under Robolectric in two ways. Built with the intent extras it reads, its
 * player must reach the play status and the store name must show in its title view. Built with no
 * extras, it must toast its error text and finish.
 */
package com.vellalin.mogooece.camera;

import android.content.Intent;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIPlayer;
import com.vellalin.mogooece.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.vellalin.mogooece.Backend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Test
    public void startedWithItsExtrasItPlaysTheUrlUnderTheStoreName() {
        // Each key must match what PlayActivity reads character for character. camera_list holds a
        // JSON array of two devices.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("AppKey", "stub-app-key-1")
                .putExtra("AccessToekn", "stub-access-token-1")
                .putExtra("play_url", "ezopen://open.ys7.com/C10000001/1.hd.live")
                .putExtra("StoreName", "星河早教中心（南山店）")
                .putExtra("camera_list", "[{\"deviceName\":\"教室一\"},{\"deviceName\":\"教室二\"}]");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        idle(100);
        assertEquals(EZUIPlayer.STATUS_PLAY, ((EZUIPlayer) activity.findViewById(R.id.player_ui)).getStatus());
        assertEquals("星河早教中心（南山店）", ((TextView) activity.findViewById(R.id.tvStoreName)).getText().toString());
    }

    @Test
    public void withoutThemItShowsItsErrorAndFinishes() {
        // No intent is passed, so every extra is absent. By the time setup() returns, the toast
        // has already been shown and finish() called.
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertEquals("播放出错", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
