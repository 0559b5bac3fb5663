/*
 * Lists the user's threads, showing the subject, author name, level, dateline and view count for
 * each. Every field is read as a string from ThreadSummary and set on a TopicSimpleHolder row.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.TopicSimpleHolder;
import com.syvotor.mj.b.reward.ThreadSummary;

public class MyTopicAdapter extends BaseListAdapter<ThreadSummary>{

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		TopicSimpleHolder holder = (TopicSimpleHolder) view.getTag();
		ThreadSummary threadSummary = getItem(position);
		
		holder.getTitleText().setText(threadSummary.getString(ThreadSummary.ThreadSummaryField.subject));
		holder.getUserNameText().setText(threadSummary.getString(ThreadSummary.ThreadSummaryField.user_name));
		holder.getUserLevelText().setText(threadSummary.getString(ThreadSummary.ThreadSummaryField.user_level));
		holder.getDatelineText().setText(threadSummary.getString(ThreadSummary.ThreadSummaryField.dateline));
		holder.getViewsNumberText().setText(threadSummary.getString(ThreadSummary.ThreadSummaryField.views));
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_topic_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new TopicSimpleHolder(itemView);
	}

}
