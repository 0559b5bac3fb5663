/*
 * Shows post details, each with a nested list of reply previews and a praise button. When a row
 * view is first created it gets a footer and its own ReplyPreviewAdapter. On each bind, the row's
 * post is attached to the replies list, replies are filled through ItemBinder, and the praise
 * button's click is wired or removed. A click marks the post praised and bumps its count in place.
 */
package com.syvotor.mj.a.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.holder.talent.TopicDetailHolder;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.b.post.PostDetail;

public class TopicDetailAdapter extends BaseListAdapter<PostDetail> implements BaseItemAdapter.OnViewClickListener{
	
	/**
	 * Read by ReplyPreviewAdapter to decide whether the last preview row gets the bottom
	 * background.
	 */
	public static final int PREVIEW_LIMIT = 2;
	
	/**
	 * One listener instance is shared by every row's reply list and passed to ItemBinder on each
	 * bind.
	 */
	private AdapterView.OnItemClickListener itemClickListener2 = new ReplyPreviewClickListener();
	
	@Override
	protected void onItemViewCreated(int position, View itemView,
			ViewGroup parent) {
		super.onItemViewCreated(position, itemView, parent);
		TopicDetailHolder holder = (TopicDetailHolder) itemView.getTag();
		// The footer is inflated without a parent and added before setAdapter, since older
		// ListView versions reject addFooterView once an adapter is set.
		View replyFooter = getInflater().inflate(R.layout.topic_detail_replies_footer_view, null);
		autoFitAll(replyFooter);
		holder.getRepliesList().addFooterView(replyFooter);
		holder.getRepliesList().setAdapter(new ReplyPreviewAdapter());
		// The reply layout starts gone for each newly created row; bindReplyItem shows it.
		goneView(holder.getReplyLayout());
	}

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		TopicDetailHolder holder = (TopicDetailHolder) view.getTag();
		// Stores the row's post on the replies list, so code holding only that list can find the
		// post.
		holder.getRepliesList().setTag(getItem(position));
		ItemBinder.bindReplyItem(holder, getItem(position), itemClickListener2);
		
		TimeModuleHolder timeHolder = holder.getProductHolder();
		
		// A post that is already praised has its click listener removed, so a second tap cannot
		// count it twice; otherwise clicks go to onViewClick.
		if(getItem(position).isPraised()){
			unbindClickListener(timeHolder.getGoodIcon());
		}else{
			bindClickListener(position, timeHolder.getGoodIcon(), this);
		}
		
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.topic_detail_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View view) {
		return new TopicDetailHolder(view);
	}

	@Override
	public void onViewClick(int position, View view) {
		PostDetail post = getItem(position);
		// The check is repeated so a click that arrives after the post was praised changes
		// nothing.
		if(!post.isPraised()){
			TopicDetailHolder holder = (TopicDetailHolder) getViewHolder(position);
			TimeModuleHolder timeHolder = holder.getProductHolder();
			
			// mark as praised and bump the counter locally
			post.setInt(PostDetail.PostField.is_praised, 1);
			// Updates only the local model; for example, goods 5 becomes 6 and the text then shows
			// "6".
			post.setInt(PostDetail.PostField.goods, post.getInt(PostDetail.PostField.goods)+1);
			timeHolder.setGoodSelected(true);
			timeHolder.getGoodNumberText().setText(post.getString(PostDetail.PostField.goods));
		}
		
	}
}
