/*
 * Opens the about screen without logging in, checks the version label, and checks that tapping the
 * user agreement starts WebViewActivity.
 */
package com.vellalin.mogooece.activity;

import android.content.Intent;

import com.vellalin.mogooece.databinding.ActivityAboutBinding;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionNameAndOpensTheAgreement() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityAboutBinding binding = Backend.binding(activity);
        assertEquals("1.0.0", binding.aboutAppVersionTv.getText().toString());
        binding.tvUserAgreement.performClick();
        // getNextStartedActivity takes the intent the click queued off the shadow's queue, so it
        // is read once, right after the click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }
}
