/*
 * Callback that receives the new on or off state as a single boolean.
 */
package com.vellalin.mogooece.listener;

public interface ToggleListener {
    void onToggle(boolean on);
}
