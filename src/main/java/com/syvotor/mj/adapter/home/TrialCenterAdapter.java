/*
 * Lists ApplyProduct entries with a FavProductHolder per row. onItemViewCreated runs the base step
 * and then sets the constant involvement suffix once per created view. bindItem fills the parts
 * that change with position: picture, title, price, rating and apply count.
 */
package com.syvotor.mj.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.resource.ResourceUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.item.FavProductHolder;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.ApplyProduct;

public class TrialCenterAdapter extends BaseListAdapter<ApplyProduct> {

    @Override
    public int getGroupLayoutId() {
        return R.layout.home_trial_center_item;
    }

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new FavProductHolder(view);
    }

    @Override
    protected void onItemViewCreated(int position, View view, ViewGroup parent) {
        super.onItemViewCreated(position, view, parent);
        // Set at creation rather than in bindItem because the suffix text is the same for every
        // row.
        FavProductHolder holder = (FavProductHolder) view.getTag();
        holder.getInvolveNumSuffix().setText(ResourceUtils.getString(R.string.involvement));
    }

    @Override
    protected void bindItem(int position, View view, ViewGroup parent) {
        FavProductHolder holder = (FavProductHolder) view.getTag();
        ApplyProduct product = getItem(position);
        holder.getImage().loadImage(
                product.getString(ApplyProduct.ApplyField.product_pic),
                R.drawable.product_default);
        holder.getNameText().setText(
                product.getString(ApplyProduct.ApplyField.product_title));

        holder.getPriceText().setPrice(
                product.getString(ApplyProduct.ApplyField.price));

        // The float grade goes through Navigator.toHalfStepCount before it reaches the rating
        // widget, so the widget shows that converted count, not the raw grade.
        holder.getRating().setRating(
                Navigator.toHalfStepCount(product.getFloat(ApplyProduct.ApplyField.grade)));
        holder.getInvolveNum().setText(product.getString(ApplyProduct.ApplyField.apply_number));
    }
}
