/*
 * Flat list of City entries in the brand-index child layout; each row shows the City name through
 * a BrandSearchViewHolder taken from the view's tag. MakeupBrandIndexAdapter uses the same layout
 * for its child rows.
 */
package com.syvotor.mj.adapter.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.BrandSearchViewHolder;
import com.syvotor.mj.model.entity.City;

public class MakeupBrandChildAdapter extends BaseListAdapter<City> {

    @Override
    public int getGroupLayoutId() {
        return R.layout.makup_brand_index_child_item;
    }

    @Override
    protected void bindItem(int position, View view, ViewGroup parent) {
        BrandSearchViewHolder holder = (BrandSearchViewHolder) view.getTag();
        holder.getTitle().setText(getItem(position).getString(City.CityKey.name));
    }

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new BrandSearchViewHolder(view);
    }
}
