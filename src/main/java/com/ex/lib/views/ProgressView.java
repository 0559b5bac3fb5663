/*
 * Spins itself with a rotate animation loaded from resources and set to 500 ms per run. It starts
 * on construction, restarts whenever made visible, and clears the animation when made invisible or
 * gone.
 */
package com.ex.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ex.lib.R;

/**
 * @title 进度条
 * @detail 进度view animation
 */

public class ProgressView extends ImageView{
    private Animation spinAnimation;

    public ProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        spinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        spinAnimation.setDuration(500);
        startSpin();
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility is applied first, then the animation follows the new value.
        super.setVisibility(visibility);
        switch (visibility) {
            case VISIBLE:
                startSpin();
                break;
            case INVISIBLE:
            case GONE:
                clearAnimation();
                break;
        }
    }

    public void startSpin() {
        startAnimation(spinAnimation);
    }
}
