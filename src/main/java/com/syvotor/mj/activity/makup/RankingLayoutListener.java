/*
 * Centres the indicator under the first classify item once the layout is measured, then
 * unregisters itself so this runs only once.
 */
package com.syvotor.mj.activity.makup;

import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;

class RankingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MakupRankingListActivity activity;

	RankingLayoutListener(MakupRankingListActivity paramMakupRankingListActivity) {
		this.activity = paramMakupRankingListActivity;
	}

	public void onGlobalLayout() {
		// The first child's width serves as the width of every item.
		this.activity.itemWidth = this.activity.classifyLayout.getChildAt(0).getWidth();
		// This centres the indicator: a 120 px item with a 40 px indicator gives (120 - 40) / 2 =
		// 40. A wider indicator gives a negative offset, which is clamped to 0.
		this.activity.itemOffset = ((this.activity.itemWidth - this.activity.indicatorView.getWidth()) / 2);
		if (this.activity.itemOffset < 0)
			this.activity.itemOffset = 0;
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, this.activity.itemOffset, 0.0F, 0.0F);
		// A zero-length animation with fill-after moves the indicator at once and keeps it there.
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(0L);
		this.activity.indicatorView.startAnimation(translateAnimation);
		this.activity.classifyLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
