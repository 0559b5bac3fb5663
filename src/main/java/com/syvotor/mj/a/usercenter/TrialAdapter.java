/*
 * Lists trial products with picture, title, price, rating, dateline and status. Holder creation
 * goes through the overridable createHolder, but bindItem always casts the row tag to
 * MyTrialHolder.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.MyTrialHolder;
import com.syvotor.mj.holder.module.ProductModuleHolder;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.b.reward.ProductGrade;

public class TrialAdapter extends BaseListAdapter<ProductGrade>{

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return createHolder(itemView);
	}

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {

		MyTrialHolder holder = (MyTrialHolder) view.getTag();
		ProductGrade productGrade = getItem(position);
		// product_default is shown when the picture cannot be loaded.
		holder.getImage().loadImage(productGrade.getString(ProductGrade.ProductGradeField.product_pic),R.drawable.product_default);
		holder.getNameText().setText(productGrade.getString(ProductGrade.ProductGradeField.product_title));
		holder.getPriceText().setPrice(productGrade.getString(ProductGrade.ProductGradeField.min_value));
		// The float grade is passed through Navigator.toHalfStepCount before it is given to the
		// rating view.
		holder.getRating().setRating(Navigator.toHalfStepCount(productGrade.getFloat(ProductGrade.ProductGradeField.grade)));
		holder.getDatelineText().setText(productGrade.getString(ProductGrade.ProductGradeField.dateline));
		holder.getStatusText().setText(productGrade.getString(ProductGrade.ProductGradeField.status));
		
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_trial_item;
	}
	
	/**
	 * Override point for the row holder. An override must still return a MyTrialHolder, or the
	 * cast in bindItem throws.
	 */
	protected ProductModuleHolder createHolder(View itemView) {
		return new MyTrialHolder(itemView);
	}
}
