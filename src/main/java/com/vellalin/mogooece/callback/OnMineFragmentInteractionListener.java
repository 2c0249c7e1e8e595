/*
 * A single-method callback whose implementer handles switch2HomeFragment calls.
 */
package com.vellalin.mogooece.callback;

public interface OnMineFragmentInteractionListener {
    void switch2HomeFragment();
}
