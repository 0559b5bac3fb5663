/*
 * Shows BannerItem rows in two view types. getItemViewType maps a pic_type of 1 to the small type
 * 0 and any other value to the big type 1, getGroupLayout picks the matching layout, and
 * bindItemView loads the picture with that type's size and default drawable. Both sizes are
 * computed once in the constructor from scaled dimensions.
 */
package com.syvotor.mj.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.layout.ScaleUtil;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseGenericAdapter;
import com.syvotor.mj.holder.item.GuessFavItemHolder;
import com.syvotor.mj.model.BannerItem;

public class GuessFavAdapter extends BaseGenericAdapter<BannerItem> {
    private final int typeSmall = 0;
    private final int typeBig = 1;
    private int smallItemHeight;
    private int bigItemHeight;

    public GuessFavAdapter() {
        int widthScale = ScaleUtil.toScaledPx(R.dimen.home_guess_fav_item_pic_width, getContext());
        int heightSmallScale = ScaleUtil.toScaledPx(R.dimen.home_guess_fav_item_pic_height_small,
                getContext());
        // Stored as the product of the scaled width and the scaled small height (for example, 200
        // and 150 give 30000) and passed as loadImage's second argument.
        smallItemHeight = widthScale * heightSmallScale;

        int heighBigScale = ScaleUtil.toScaledPx(R.dimen.home_guess_fav_item_pic_height_big,
                getContext());
        bigItemHeight = widthScale * heighBigScale;

    }

    @Override
    protected void bindItemView(
            int position, View convertView, ViewGroup parent, int thisViewType) {
        GuessFavItemHolder holder = (GuessFavItemHolder) convertView.getTag();
        BannerItem detail = getItem(position);
        // typeSmall is 0, the same value getItemViewType returns for pic_type 1, so the two must
        // stay aligned.
        if (thisViewType == typeSmall) {
            holder.getImage().loadImage(detail.getString(BannerItem.BannerField.pic), smallItemHeight,
                    R.drawable.home_guess_fav_item_default_icon_small);
        } else {
            holder.getImage().loadImage(detail.getString(BannerItem.BannerField.pic), bigItemHeight,
                    R.drawable.home_guess_fav_item_default_icon_big);
        }

        holder.getTitle().setText(detail.getString(BannerItem.BannerField.title));
        holder.getTitleType().setText(detail.getString(BannerItem.BannerField.remark));
    }

    @Override
    public int getGroupLayout(int viewType) {
        if (viewType == 0)
            return R.layout.home_guess_fav_item_small;
        else
            return R.layout.home_guess_fav_item_big;
    }

    @Override
    protected ViewHolder createGroupViewHolder(View view, int viewType) {
        return new GuessFavItemHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With no list, or a null item at this position, the row falls back to the small type 0.
        if (getItems() != null
                && getItems().get(position) != null) {
            return getItems().get(position)
                    .getInt(BannerItem.BannerField.pic_type) == 1 ? 0 : 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values, 0 and 1, that getItemViewType returns.
        return 2;
    }
}
