/*
 * Lists product comment topics in the user-style layout. Each row is bound through the same
 * ItemBinder call as TopicAdapter. Unlike TopicAdapter, it does no footer wiring when a row view
 * is created.
 */
package com.syvotor.mj.a.topic;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.TopicViewHolder;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.model.ProductComment;

public class TopicUserAdapter extends BaseListAdapter<ProductComment> {

	@Override
	public int getGroupLayoutId() {
		return R.layout.topic_item_user;
	}

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		TopicViewHolder holder = (TopicViewHolder) view.getTag();
		ItemBinder.bindTopicDetail(getItem(position), holder);
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new TopicViewHolder(itemView);
	}

}
