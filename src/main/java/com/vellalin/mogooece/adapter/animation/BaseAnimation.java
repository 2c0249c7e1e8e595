/*
 * Gives the animators an adapter starts on a row view as it appears.
 */
package com.vellalin.mogooece.adapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {

    Animator[] getAnimators(View view);

}
