/*
 * Robolectric tests for the camera-access apply screen, started with a store id, name and phone as
 * extras. A complete form is sent to the stub backend, which stores the application, and the form
 * is swapped for the applying view. A form missing any one field sends no request and stays
 * visible. The title bar's notice dialog is built once and reused on later taps.
 */
package com.vellalin.mogooece.camera;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.activity.ShareCameraActivityTest;
import com.vellalin.mogooece.databinding.ActivityApplyForCameraBinding;
import com.vellalin.mogooece.databinding.LayoutApplyForCameraBinding;
import com.vellalin.mogooece.stubs.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ApplyForCameraActivityTest {

    private ActivityApplyForCameraBinding start() {
        // The store id "2" is what the stored application is expected to carry as storeId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyForCameraActivity.class)
                .putExtra("store_id", "2").putExtra("store_name", "星河早教中心（福田店）").putExtra("store_tel", "0755-83000002");
        return Backend.binding(Robolectric.buildActivity(ApplyForCameraActivity.class, intent).setup().get());
    }

    @Test
    public void anApplyWithAllFieldsReachesTheServerAndShowsTheApplyingView() {
        // The relations are seeded so the relation sheet has rows to pick from.
        StubBackend backend = ShareCameraActivityTest.loggedInWithRelations();
        ActivityApplyForCameraBinding binding = start();
        LayoutApplyForCameraBinding form = binding.includeApplyForCamera;
        form.edtParentName.setText("王芳");
        form.edtChildName.setText("小明");
        form.edtRelationship.performClick();
        ShareCameraActivityTest.pickRelation(1);
        form.btnApplyForCamera.performClick();
        // Success is seen when the applying view becomes visible, which happens only after the
        // server answers.
        Backend.waitUntil(() -> binding.includeApplyingForCamera.getRoot().getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, form.getRoot().getVisibility());
        JsonArray applications = backend.state().getAsJsonArray("applications");
        JsonObject application = applications.get(applications.size() - 1).getAsJsonObject();
        assertEquals("2", application.get("storeId").getAsString());
        assertEquals("王芳", application.get("realName").getAsString());
        assertEquals("小明", application.get("childrenName").getAsString());
        assertEquals("妈妈", application.get("relationship").getAsString());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        StubBackend backend = ShareCameraActivityTest.loggedInWithRelations();
        // Count of stored applications before any attempt, so a new entry would show.
        int before = backend.state().getAsJsonArray("applications").size();
        LayoutApplyForCameraBinding form = start().includeApplyForCamera;
        // Baseline taken after the screen's startup requests.
        int calls = backend.requestCount();
        form.edtParentName.setText("王芳");
        form.edtChildName.setText("小明");
        // First attempt: both names are set but no relation is picked.
        form.btnApplyForCamera.performClick();
        form.edtRelationship.performClick();
        ShareCameraActivityTest.pickRelation(1);
        // Second attempt: relation and parent name set, child name empty.
        form.edtChildName.setText("");
        form.btnApplyForCamera.performClick();
        form.edtChildName.setText("小明");
        // Third attempt: child name back, parent name empty.
        form.edtParentName.setText("");
        form.btnApplyForCamera.performClick();
        Backend.settle();

        assertEquals(calls, backend.requestCount());
        assertEquals(before, backend.state().getAsJsonArray("applications").size());
        // The form stays on screen after all three rejected attempts.
        assertEquals(View.VISIBLE, form.getRoot().getVisibility());
    }

    @Test
    public void theNoticeIsBuiltOnceAndShownAgain() {
        Backend.fresh();
        ActivityApplyForCameraBinding binding = start();
        binding.includeCustomBar.tvRight.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.dismiss();
        // The second tap shows the same dialog instance, so the notice is created on the first tap
        // and reused.
        binding.includeCustomBar.tvRight.performClick();
        assertSame(notice, ShadowDialog.getLatestDialog());
    }
}
