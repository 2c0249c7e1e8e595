package com.vellalin.mogooece.adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The row animators of the lists: a row fades in while it slides up into place.
 */
public class FadeInUpAnimation implements AnimatorProvider {

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight() / 2f, 0f)
        };
    }
}
