/*
 * Sizes the middle bar of each age row horizontally and of each skin row vertically, so that each
 * bar's length is proportional to that row's value. The row containers come from the activity, and
 * the values come from the two lists passed in. Row j of each container reads element j of its
 * list. The listener runs on every global layout pass and stays registered until both groups have
 * sized at least one row.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvotor.mj.R;

import java.util.List;

class AgeSkinChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MakupCommentActivity activity;
	/**
	 * Boxed Float values read by child index, so element j feeds age row j; the list needs at
	 * least as many entries as the container has children.
	 */
	private final List ageValues;
	private final List skinValues;

	AgeSkinChartLayoutListener(MakupCommentActivity paramActivity, List paramList1, List paramList2) {
		this.activity = paramActivity;
		this.ageValues = paramList1;
		this.skinValues = paramList2;
	}

	public void onGlobalLayout() {
		// The extremes start at -100 and 100, so the first value inside that band replaces both.
		float maxValue = -100.0F;
		float minValue = 100.0F;
		for (int i = 0; i < this.ageValues.size(); i++) {
			float value = ((Float) this.ageValues.get(i)).floatValue();
			if (value > maxValue)
				maxValue = value;
			if (value < minValue)
				minValue = value;
		}
		float rangeValue = maxValue - minValue;
		int ageLaidOut = 0;
		int j = 0;
		while (j < this.activity.ageItemsLayout.getChildCount()) {
			View itemLayout = this.activity.ageItemsLayout.getChildAt(j);
			View contentLayout = itemLayout.findViewById(R.id.makup_comment_age_item_layout);
			View topStrip = itemLayout.findViewById(R.id.makup_comment_age_item_v_strip_left);
			View midStrip = itemLayout.findViewById(R.id.makup_comment_age_item_v_strip_mid);
			View bottomStrip = itemLayout.findViewById(R.id.makup_comment_age_item_v_strip_right);
			TextView textView = (TextView) itemLayout.findViewById(R.id.makup_comment_age_item_tv_percentage);
			// The pixels left for the bar are the content width minus the label and the two end
			// strips. Zero means the row has not been measured yet, so the loop stops and the
			// listener waits for a later pass.
			int rangePixels = contentLayout.getWidth() - textView.getWidth() - topStrip.getWidth() - bottomStrip.getWidth();
			if (rangePixels == 0)
				break;

			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) midStrip.getLayoutParams();
			param.weight = 0.0F;
			// This works out to (value - min) * rangePixels / rangeValue. For values 10, 20 and 30
			// over 200 px, the row with 20 gets 20 - (30 - 20) = 10, times 200 / 20 = 10 px per
			// unit, so 100 px; the minimum row gets 0 and the maximum gets all 200. The weight is
			// zeroed first so that this fixed width applies.
			param.width = ((int) ((rangeValue - (maxValue - ((Float) this.ageValues.get(j)).floatValue())) * (rangePixels / rangeValue)));
			midStrip.setLayoutParams(param);
			j++;
			// Set only after a row was sized, so an empty container or an unmeasured first row
			// leaves it at 0.
			ageLaidOut = 1;
		}
		// The extremes carry over from the age pass, so the skin bars are scaled against the range
		// of both lists together.
		for (int i = 0; i < this.skinValues.size(); i++) {
			float skinValue = ((Float) this.skinValues.get(i)).floatValue();
			if (skinValue > maxValue)
				maxValue = skinValue;
			if (skinValue < minValue)
				minValue = skinValue;
		}
		rangeValue = maxValue - minValue;
		j = 0;
		int skinLaidOut = 0;
		while (j < this.activity.skinItemsLayout.getChildCount()) {
			View skinItemLayout = this.activity.skinItemsLayout.getChildAt(j);
			View skinContentLayout = skinItemLayout.findViewById(R.id.makup_comment_skin_item_layout);
			ImageView topImage = (ImageView) skinItemLayout.findViewById(R.id.makup_comment_skin_item_iv_up);
			ImageView midImage = (ImageView) skinItemLayout.findViewById(R.id.makup_comment_skin_item_iv_mid);
			ImageView bottomImage = (ImageView) skinItemLayout.findViewById(R.id.makup_comment_skin_item_iv_down);
			TextView textSkinView = (TextView) skinItemLayout.findViewById(R.id.makup_comment_skin_item_tv_percentage);
			// The vertical counterpart: height left after the label and the top and bottom images,
			// with zero again meaning not yet measured.
			int rangeSkinPixels = skinContentLayout.getHeight() - textSkinView.getHeight() - topImage.getHeight() - bottomImage.getHeight();
			if (rangeSkinPixels == 0)
				break;
			LinearLayout.LayoutParams skinParams = (LinearLayout.LayoutParams) midImage.getLayoutParams();
			skinParams.weight = 0.0F;
			// Same formula as the age bars, applied to height.
			skinParams.height = ((int) ((rangeValue - (maxValue - ((Float) this.skinValues.get(j)).floatValue())) * (rangeSkinPixels / rangeValue)));
			midImage.setLayoutParams(skinParams);
			j++;
			skinLaidOut = 1;
		}
		// 两组视图都完成布局后才移除监听
		if ((ageLaidOut != 0) && (skinLaidOut != 0))
			this.activity.ageAndSkinLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
