/*
 * Turns the dialog base into a bottom sheet: the window fills the full width with wrapped height
 * at the bottom. It slides in from below on open and slides out downward on finish. initLayout
 * replaces the dialog version entirely, so no translucent background or centring is applied.
 */
package com.syvotor.mj.activity.base;

import android.view.Gravity;

import com.ex.lib.util.CanvasCompat;
import com.syvotor.mj.R;

public abstract class BasePopupActivity extends BaseDialogActivity {

    @Override
    protected void initLayout() {
        CanvasCompat.setWindowLayout(this, -1, -2, Gravity.BOTTOM);
        setTransition(R.anim.push_bottom_in, R.anim.no_effct);
    }

    @Override
    protected boolean hasTransition() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        setTransition(R.anim.no_effct, R.anim.push_bottom_out);
    }

}
