/*
 * Grid adapter for one emotion page: each cell shows the drawable that EmotionHelper finds for the
 * name at that position, using holders stored as the item view's tag.
 */
package com.syvotor.mj.emotion;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.emotion.lib.EmotionHelper;

public class EmotionItemAdapter extends BaseListAdapter<String> {

	@Override
	public int getGroupLayoutId() {
		return R.layout.emotion_item;
	}

	@Override
	protected void bindItem(int position, View itemView, ViewGroup parent) {
		EmotionItemHolder holder = (EmotionItemHolder) itemView.getTag();
		String name = getItem(position);
		// The page list includes the "icon_del" entry, so it is looked up here like any other
		// name.
		int id = EmotionHelper.getInstance().findEmotionId(name);
		holder.getImageView().setImageResource(id);
	}

	@Override
	protected ViewHolder newGroupViewHolder(View view) {
		return new EmotionItemHolder(view);
	}

}
