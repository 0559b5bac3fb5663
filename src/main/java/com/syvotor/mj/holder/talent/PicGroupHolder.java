/*
 * Exposes a picture group made of three single AsyncImageViews, a LinearLayout for the
 * multi-picture case and the group's root view. Each is resolved by id through the inherited
 * resolveView. recycleImages releases the single pictures through LayoutUtils.
 */
package com.syvotor.mj.holder.talent;

import android.view.View;
import android.widget.LinearLayout;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.view.LayoutUtils;
import com.syvotor.mj.R;

public class PicGroupHolder extends ViewHolder {

	private AsyncImageView singlePic1;
	private AsyncImageView singlePic2;
	private AsyncImageView singlePic3;

	private LinearLayout multiPicLayout;
	private View groupRoot;

	public PicGroupHolder(View root) {
		super(root);
	}

	public View getGroupRoot() {
		return resolveView(groupRoot, R.id.group_iv_root);
	}

	public AsyncImageView getSinglePic1() {
		return resolveView(singlePic1, R.id.pic_group_iv_single1);
	}

	public AsyncImageView getSinglePic2() {
		return resolveView(singlePic2, R.id.pic_group_iv_single2);
	}

	public AsyncImageView getSinglePic3() {
		return resolveView(singlePic3, R.id.pic_group_iv_single3);
	}

	public LinearLayout getMultiPicLayout() {
		return resolveView(multiPicLayout, R.id.pics_group_item_layout_multi);
	}

	/**
	 * Passes only the three single pictures to LayoutUtils.recycle. Views inside the multi-picture
	 * layout are not touched here. Each getter is called again, so the views are resolved at
	 * recycle time.
	 */
	public void recycleImages() {
		LayoutUtils.recycle(getSinglePic1());
		LayoutUtils.recycle(getSinglePic2());
		LayoutUtils.recycle(getSinglePic3());
	}

}
