/*
 * Base for screens shown as centred dialogs. onCreate calls initLayout right after super.onCreate,
 * which sets a translucent content background, no-effect transitions and centred window gravity.
 * stopLoad hides the title bar. Helpers bind one close listener to views; it is created lazily and
 * shared by every view bound later.
 */
package com.syvotor.mj.activity.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.ex.lib.resource.ResourceUtils;
import com.ex.lib.util.CanvasCompat;
import com.syvotor.mj.R;

public abstract class BaseDialogActivity extends BaseActivity {

    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    protected void initLayout() {
        setContentBackgroundColor(ResourceUtils.getColor(R.color.translucent));
        setTransition(R.anim.no_effct, R.anim.no_effct);
        CanvasCompat.setWindowGravity(this, Gravity.CENTER);
    }

    @Override
    public void stopLoad() {
        getStatusView().hide();
    }

    @Override
    public void prepareData() {
    }

    @Override
    public void finish() {
        super.finish();
        setTransition(R.anim.no_effct, R.anim.no_effct);
    }

    protected void bindClickListener(View view) {
        if (view != null) {
            // Both helpers fill the same field, so the first helper called decides the listener
            // type. After bindClickListener, bindClickListenerById reuses the DialogCloseListener,
            // and the reverse also holds.
            if (clickListener == null) {
                clickListener = new DialogCloseListener(this);
            }
            view.setOnClickListener(clickListener);
        }
    }

    protected void bindClickListenerById(int cancelButton) {
        if (clickListener == null) {
            clickListener = new DialogCancelListener(this);
        }
        View view = findViewById(cancelButton);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean hasTransition() {
        return false;
    }

    /**
     * Binds the listener to the whole content layout, so a tap anywhere on it reaches that
     * listener.
     */
    protected void bindCancelButton() {
        bindClickListener(getContentLayout());
    }
}
