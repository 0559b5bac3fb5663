/*
 * Shows app page banners in a looping pager with an indicator. Each page loads its picture, using
 * a placeholder chosen by the current Style. Each bind gives the page a BannerClickListener that
 * opens the linked page.
 */
package com.syvotor.mj.adapter.base;

import android.view.View;

import com.ex.lib.adapter.BasePagerAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.BannerViewHolder;
import com.syvotor.mj.model.AppPageItem;

/**
 * The type Banner adapter.
 */
public class BannerAdapter extends BasePagerAdapter<AppPageItem> {

    /**
     * Starts as ENormal. setStyle changes only the placeholder used by later binds, not pages that
     * are already bound.
     */
    private Style style = Style.ENormal;


    @Override
    protected void fitView(final int position, final View view) {
        super.fitView(position, view);
        BannerViewHolder holder = (BannerViewHolder) view.getTag();
        // Animation is turned off once per page view, when the view is fitted, rather than on
        // every bind.
        holder.getBanner().setAnimate(false);
    }
    /**
     * Show style.
     */
    public enum Style {
        /**
         * Normal.
         */
        ENormal,
        /**
         * Higher.
         */
        EHigher
    }

    @Override
    public boolean isLoop() {
        // Returning true tells the base pager to treat the pages as a loop.
        return true;
    }

    /**
     * Item layer select res id int.
     *
     * @param position the position
     * @return the int
     */
    @Override
    public int getIndicatorResId(final int position) {
        return R.drawable.banner_indicator_selector;
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_item;
    }

    @Override
    protected void bindView(final int position, final View view) {
        BannerViewHolder holder = (BannerViewHolder) view.getTag();
        // Any style other than ENormal, which here means only EHigher, uses the taller
        // placeholder.
        if (style == Style.ENormal) {
            holder.getBanner().loadCachedWithPlaceholder(getItem(position).getString(AppPageItem.AppPageField.pic),
                    R.drawable.banner_default);
        } else {
            holder.getBanner().loadCachedWithPlaceholder(getItem(position).getString(AppPageItem.AppPageField.pic),
                    R.drawable.banner_default_higher);
        }
        // A new listener is created on every bind, so a reused page replaces its old listener and
        // opens the item at its new position.
        holder.getBanner().setOnClickListener(new BannerClickListener(this, position));
    }

    @Override
    protected ViewHolder createHolder(final View view) {
        return new BannerViewHolder(view);
    }

    /**
     * Sets style.
     *
     * @param style the style
     */
    public void setStyle(final Style style) {
        this.style = style;
    }
}
