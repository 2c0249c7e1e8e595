/*
 * Forwards a click to onDebouncedClick unless it repeats the last accepted view too soon. One
 * instance keeps a single last id and time, so a listener shared by several views compares each
 * click only with the most recently accepted view.
 */
package com.vellalin.mogooece.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 忽略同一控件在 1 秒内的重复点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    /**
     * Starts at -1, which equals View.NO_ID. A first click on a view with no id therefore goes to
     * the time check, which passes because lastClickTime is still 0.
     */
    private int lastViewId = -1;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int id = view.getId();
        if (lastViewId != id) {
            lastViewId = id;
            lastClickTime = currentTime;
            onDebouncedClick(view);
        } else {
            // The comparison is strictly greater. After an accepted click at 0 ms, clicks at 500
            // ms and at 1000 ms are dropped and one at 1200 ms goes through. Dropped clicks leave
            // lastClickTime unchanged, so the window counts from the last accepted click.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                onDebouncedClick(view);
            }
        }
    }

    protected abstract void onDebouncedClick(View v);
}
