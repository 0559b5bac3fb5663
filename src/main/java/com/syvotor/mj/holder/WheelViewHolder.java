/*
 * Holds a wheel item's single TextView, which getWheel resolves from the wheel_item_tv id through
 * resolveView and casts.
 */
package com.syvotor.mj.holder;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class WheelViewHolder extends ViewHolder {

    private TextView wheelTv;

    public WheelViewHolder(View root) {
        super(root);
    }

    public TextView getWheel() {
        return (TextView) resolveView(wheelTv, R.id.wheel_item_tv);
    }

}
