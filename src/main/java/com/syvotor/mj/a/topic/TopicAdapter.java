/*
 * Shows product comment topics with the no-content layout. Each row's footer is wired once, when
 * its view is created, and the topic details are rebound whenever the row shows a new position.
 * Both steps go through ItemBinder with the same TopicViewHolder.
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

public class TopicAdapter extends BaseListAdapter<ProductComment>{

	@Override
	protected void onItemViewCreated(int position, View itemView,
			ViewGroup parent) {
		// The super call comes first because the holder is read from the view's tag just after it.
		super.onItemViewCreated(position, itemView, parent);
		TopicViewHolder holder = (TopicViewHolder) itemView.getTag();
		ItemBinder.bindTopicFooter(holder);
		
	}
	
	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		TopicViewHolder holder = (TopicViewHolder) view.getTag();
		ItemBinder.bindTopicDetail(getItem(position), holder);
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.topic_item_no_content;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new TopicViewHolder(itemView);
	}

}
