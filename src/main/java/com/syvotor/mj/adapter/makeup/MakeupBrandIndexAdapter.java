/*
 * Drives an expandable index: each CityGroup is a group whose name fills the group row, and its
 * cities list supplies the child rows, each showing a City name. getChildrenCount and getChildItem
 * both read the group's cities list, so the count and the children stay in step. Group and child
 * rows use separate layouts but share BrandSearchViewHolder, taken from each view's tag.
 */
package com.syvotor.mj.adapter.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.SingleTypeExpandableAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.BrandSearchViewHolder;
import com.syvotor.mj.model.entity.City;
import com.syvotor.mj.model.entity.CityGroup;

/**
 * 搜索索引
 * 
 */
public class MakeupBrandIndexAdapter extends SingleTypeExpandableAdapter<CityGroup> {

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((CityGroup) getGroup(groupPosition)).getCities().size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within a single group, so the same id repeats across groups.
        return childPosition;
    }

    public City getChildItem(int groupPosition, int childPosition) {
        // The cast needs every element of the group's cities list to be a City.
        return (City) ((CityGroup) getGroup(groupPosition)).getCities().get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the expandable list report clicks on every child row.
        return true;
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.makup_brand_index_group_item;
    }

    @Override
    public ViewHolder newGroupViewHolder(View view) {
        return new BrandSearchViewHolder(view);
    }

    @Override
    public void bindGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        BrandSearchViewHolder holder = (BrandSearchViewHolder) view.getTag();
        holder.getTitle().setText(getGroup(groupPosition).getName());
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.makup_brand_index_child_item;
    }

    @Override
    public ViewHolder newChildViewHolder(View view) {
        return new BrandSearchViewHolder(view);
    }

    @Override
    public void bindChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
            ViewGroup parent) {
        BrandSearchViewHolder holder = (BrandSearchViewHolder) view.getTag();
        holder.getTitle().setText(getChildItem(groupPosition, childPosition).getString(City.CityKey.name));
    }

}
