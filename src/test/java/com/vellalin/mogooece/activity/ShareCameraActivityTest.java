/*
 * Robolectric tests for the screen that shares a child's camera access with another phone number,
 * run against the stub backend. loggedInWithRelations copies the stub's relation list into
 * preferences, and pickRelation taps a row in the latest bottom sheet. The camera apply test
 * reuses both helpers. start launches the screen through its static starter and rebuilds it from
 * the captured intent. The tests check that a complete share is stored by the server and that
 * client-side rejections send no request. They also check that server refusals show their message
 * or open the login screen.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.databinding.ActivityShareCameraBinding;
import com.vellalin.mogooece.stubs.StubBackend;
import com.vellalin.mogooece.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.vellalin.mogooece.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareCameraActivityTest {

    /** The relations stored as MainActivity stores them, as JSON under "relations". */
    public static StubBackend loggedInWithRelations() {
        StubBackend backend = Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        // The relations are serialized back to a JSON string, which is the form the screen reads
        // from preferences.
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "relations", backend.state().get("relations").toString());
        return backend;
    }

    /** Clicks a row of the relation bottom sheet the screen just showed. */
    public static void pickRelation(int position) {
        // design_bottom_sheet is the content container of a bottom sheet dialog; its first child
        // is taken to be the relation list.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet);
        // Idling lets the list lay out, because before that the view holder lookup returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) sheet.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private ShareCameraActivity start(boolean canShareMonitor) {
        Activity record = Robolectric.buildActivity(Activity.class).setup().get();
        ShareCameraActivity.start(record, "101", canShareMonitor);
        return Robolectric.buildActivity(ShareCameraActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
    }

    private ActivityShareCameraBinding withRelationAndPhone(ShareCameraActivity activity, String phone) {
        ActivityShareCameraBinding binding = Backend.binding(activity);
        binding.edtRelationship.performClick();
        // In the seeded relations, position 1 is the one shown as 妈妈.
        pickRelation(1);
        binding.edtParentTel.setText(phone);
        return binding;
    }

    @Test
    public void aCompleteShareReachesTheServerWithThePickedRelationAndClosesTheScreen() {
        StubBackend backend = loggedInWithRelations();
        ShareCameraActivity activity = start(false);
        ActivityShareCameraBinding binding = withRelationAndPhone(activity, "13900000002");
        assertEquals("妈妈", binding.edtRelationship.getText().toString());
        binding.btnEnter.performClick();
        Backend.waitUntil(activity::isFinishing);

        JsonArray shares = backend.state().getAsJsonArray("shares");
        // The last entry is the share just made.
        JsonObject share = shares.get(shares.size() - 1).getAsJsonObject();
        assertEquals("13900000002", share.get("recPhoneNo").getAsString());
        assertEquals("妈妈", share.get("relationship").getAsString());
        assertEquals("101", share.get("childrenId").getAsString());
    }

    @Test
    public void aMissingRelationABadPhoneOrNoMonitorChoiceSendsNothing() {
        StubBackend backend = loggedInWithRelations();
        ShareCameraActivity activity = start(false);
        ShareCameraActivity monitorShared = start(true);
        ActivityShareCameraBinding binding = Backend.binding(activity);
        // Baseline taken after the screens' startup requests, so the three clicks below must add
        // none.
        int calls = backend.requestCount();
        // First attempt: the phone is filled in but no relation has been picked.
        binding.edtParentTel.setText("13900000002");
        binding.btnEnter.performClick();
        // Second attempt: a relation is picked but "12345" is not an accepted phone number.
        withRelationAndPhone(activity, "12345").btnEnter.performClick();
        // Third attempt: the screen allows monitor sharing, but no monitor choice has been made.
        withRelationAndPhone(monitorShared, "13900000002").btnEnter.performClick();
        // Settling runs any pending work, so a request would already be counted.
        Backend.settle();

        assertEquals(calls, backend.requestCount());
        assertEquals(0, backend.state().getAsJsonArray("shares").size());
        assertFalse(activity.isFinishing());
        assertFalse(monitorShared.isFinishing());
    }

    @Test
    public void theServersRefusalsShowTheirMessageOrOpenTheLogin() {
        loggedInWithRelations();
        ShareCameraActivity activity = start(false);
        ActivityShareCameraBinding binding = withRelationAndPhone(activity, "13700000000");
        binding.btnEnter.performClick();
        // An unregistered number is refused with the server's message.
        Backend.waitUntil(() -> "共享失败！该手机号码尚未注册。".equals(toast()));
        // The guardian's own number is refused as already a parent of the child.
        binding.edtParentTel.setText(Backend.GUARDIAN_PHONE);
        binding.btnEnter.performClick();
        Backend.waitUntil(() -> "对方已是该孩子的家长".equals(toast()));
        assertFalse(activity.isFinishing());

        // Overwriting the token makes the next request fail as an unknown login, and the screen
        // answers by opening the login screen.
        PrefsUtils.put(activity, "token", "expired");
        binding.btnEnter.performClick();
        // peek leaves the intent in place, so the assertion below can still take it.
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
