/*
 * Starts MainActivity as the seed guardian, with that login stored against the StubBackend. It
 * waits for the home list to fill, then prints the top title and, two spaces in, each visible text
 * found in the list's rows.
 */
package com.vellalin.mogooece;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellalin.mogooece.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example (not part of the suite): the seed guardian's MainActivity against the
 * stand-in backend, printing what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.xrvStoreCamera);
        // The rows come from an io-thread answer, so the main looper is run until the list has
        // more than one child.
        Backend.waitUntil(() -> list.getChildCount() > 1);
        System.out.println(((TextView) activity.findViewById(R.id.tvTopTitle)).getText());
        for (int i = 0; i < list.getChildCount(); i++) {
            print(list.getChildAt(i));
        }
    }

    /**
     * Depth-first walk: a view that is not visible is skipped with its children, a TextView with
     * text is printed, and a group is descended; an empty TextView prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
