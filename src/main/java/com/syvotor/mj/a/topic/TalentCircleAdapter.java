/*
 * Lists circle entries, showing an icon, title and remark for each one. The items are declared as
 * PositionedItem, but bindItem reads them as Brand. Every item added must therefore be a Brand, or
 * binding throws ClassCastException.
 */
package com.syvotor.mj.a.topic;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.talent.ChannelItemHolder;
import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.model.item.PositionedItem;

public class TalentCircleAdapter extends BaseListAdapter<PositionedItem>{

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		ChannelItemHolder holder = (ChannelItemHolder) view.getTag();
		Brand brand = (Brand) getItem(position);
		// If the picture cannot be shown, loadImage is given the default channel icon to fall back
		// on.
		holder.getChannelIcon().loadImage(brand.getString(Brand.BrandKey.pic), R.drawable.talent_circle_icon_channel_default);
		holder.getCircleTitle().setText(brand.getString(Brand.BrandKey.name));
		holder.getCircleContent().setText(brand.getString(Brand.BrandKey.remark));
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.talent_circle_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new ChannelItemHolder(itemView);
	}
	
}
