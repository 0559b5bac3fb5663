/*
 * Lists picture URLs for a comment, where the entry "add" stands for the add-picture tile. A real
 * picture gets a thumbnail and a clickable delete icon. The add tile gets the add icon as a
 * clickable image and no delete icon. Both click targets report to this adapter's onViewClick.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.detail.InsertPicHolder;

/**
 * The type Pictures adapter.
 */
public class PicturesAdapter extends BaseListAdapter<String> implements BaseItemAdapter.OnViewClickListener {

    /**
     * This is an area in pixels. For example, if dpToPixel(66.0F) returned 132, imageSize would be
     * 132 * 132 = 17424.
     */
    private int imageSize = dpToPixel(66.0F) * dpToPixel(66.0F);

    @Override
    public int getGroupLayoutId() {
        return R.layout.makup_wrice_comment_insert_pics_item;
    }

    @Override
    protected void bindItem(final int position, final View view, final ViewGroup parent) {
        InsertPicHolder holder = (InsertPicHolder) view.getTag();
        // Calling equals on the item means a null entry would throw NullPointerException.
        String item = getItem(position);
        // "add" marks the entry used to insert a new picture
        if (item.equals("add")) {
            holder.getPicImage().loadCachedWithPlaceholder("", R.drawable.talent_new_topic_icon_add);
            // Rows are reused, so each branch binds one click target and unbinds the other.
            // Without this, a row that switches between the add tile and a picture would keep its
            // old listener.
            bindClickListener(position, holder.getPicImage(), this);
            unbindClickListener(holder.getDeleteIcon());
            goneView(holder.getDeleteIcon());
        } else {
            holder.getPicImage().loadCachedVariant(item, imageSize, R.drawable.gray);
            unbindClickListener(holder.getPicImage());
            bindClickListener(position, holder.getDeleteIcon(), this);
            // The delete icon is hidden on the add tile and shown again on picture rows, because
            // the view may come from a row of the other kind.
            showView(holder.getDeleteIcon());
        }
    }


    @Override
    protected ViewHolder newGroupViewHolder(final View view) {
        return new InsertPicHolder(view);
    }

    /**
     * On view click.
     *
     * @param postion the postion
     * @param view    the view
     */
    @Override
    public void onViewClick(final int postion, final View view) {
    }
}
