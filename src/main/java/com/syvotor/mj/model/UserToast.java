/*
 * Toast with the toast_user layout pinned to the bottom of the screen and stretched across its
 * width. Construction and the setText routing mirror CenterToast; only the layout and gravity
 * differ.
 */
package com.syvotor.mj.model;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ex.lib.layout.AutoLayout;
import com.syvotor.mj.App;
import com.syvotor.mj.R;

/**
 * 底部出现的toast
 */
public class UserToast extends Toast {

    private TextView contentText;

    public UserToast(Context context) {
        super(context);

        // Inflated from the application context; the context passed in only goes to the Toast
        // constructor.
        View root = LayoutInflater.from(App.getAppContext()).inflate(
                R.layout.toast_user, null);
        AutoLayout.autoLayoutView(root);
        contentText = (TextView) root.findViewById(R.id.toast_tv_content);

        this.setView(root);
        // FILL_HORIZONTAL combined with BOTTOM makes the toast span the full width at the bottom,
        // with no extra offset.
        setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    @Override
    public void setText(CharSequence s) {
        contentText.setText(s);
    }

    @Override
    public void setText(int resId) {
        contentText.setText(resId);
    }
}
