/*
 * Supplies the animators to run for a given view, as an array.
 */
package com.vellalin.mogooece.adapter.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {

    Animator[] getAnimators(View view);
}
