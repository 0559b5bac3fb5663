/*
 * Holds a record row's icon, title and time views, and looks each one up by id with findView the
 * first time it is requested.
 */
package com.syvotor.mj.holder;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

/**
 * ClassName : RecordViewHolder <br/>
 * Function : 记录列表项 View Holder <br/>
 */
public class RecordViewHolder extends ViewHolder {

    private AsyncImageView iconIv;
    private TextView titleTv;
    private TextView timeTv;

    public RecordViewHolder(View root) {
        super(root);
    }

    /**
     * The first call finds the view and keeps it in iconIv, and later calls return that reference
     * with no new lookup. If findView returns null, the field stays null and the next call
     * searches again. getTitle and getTime follow the same pattern.
     */
    public AsyncImageView getIcon() {
        if (iconIv == null) {
            iconIv = (AsyncImageView) findView(R.id.record_item_iv_icon);
        }
        return iconIv;
    }

    public TextView getTitle() {
        if (titleTv == null) {
            titleTv = (TextView) findView(R.id.record_item_tv_title);
        }
        return titleTv;
    }

    public TextView getTime() {
        if (timeTv == null) {
            timeTv = (TextView) findView(R.id.record_item_tv_time);
        }
        return timeTv;
    }

}
