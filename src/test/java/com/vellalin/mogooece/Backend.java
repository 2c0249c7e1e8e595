package com.vellalin.mogooece;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalin.mogooece.stubs.StubBackend;
import com.vellalin.mogooece.util.PrefsUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in backend the tests run against, and the waits for its answers.
 */
public final class Backend {
    public static final String GUARDIAN_PHONE = "13800000001";
    public static final String GUARDIAN_TOKEN = "seed-token-guardian";
    public static final String VISITOR_TOKEN = "seed-token-visitor";

    private static StubBackend backend;

    /**
     * The backend back at its seed, with ApiClient (before its first use), the STS url and the
     * object store's endpoint pointed at it.
     */
    public static StubBackend fresh() {
        if (backend == null) {
            backend = new StubBackend().start();
            System.setProperty("mogooece.baseUrl", backend.baseUrl());
            System.setProperty("mogooece.stsUrl", backend.baseUrl() + "aliyunSTS/param");
            // by host name: the object store SDK wants a Host header set for an IP address
            System.setProperty("mogooece.ossEndpoint", backend.baseUrl().replace("127.0.0.1", "localhost"));
        }
        backend.reset();
        return backend;
    }

    /** A fresh backend with this token stored as the app's login. */
    public static StubBackend loggedIn(String token) {
        StubBackend stub = fresh();
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        return stub;
    }

    /** The binding a screen made of its content view. */
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Advances the main looper's clock, running what falls due (the screens post their loads). */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The binding of a list's row. */
    public static <T extends ViewDataBinding> T row(RecyclerView rv, int position) {
        return DataBindingUtil.getBinding(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The text of the last toast: ToastUtils shows its text in a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * Runs the main looper for half a second: time enough for an answer the screen should not
     * have asked for to arrive, so a test that nothing was sent can fail.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds: answers arrive on io threads. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
