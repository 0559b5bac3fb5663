/*
 * Lists favorite products in a MyPointsHolder row. Binding loads only the image, with
 * product_default as its fallback, and reads nothing from the item.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.MyPointsHolder;
import com.syvotor.mj.b.reward.PlaceholderRecord;

public class FavoriteProductAdapter extends BaseListAdapter<PlaceholderRecord>{

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		MyPointsHolder holder = (MyPointsHolder) view.getTag();
		holder.getImage().loadImage("", R.drawable.product_default);
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_favorite_product_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new MyPointsHolder(itemView);
	}

}
