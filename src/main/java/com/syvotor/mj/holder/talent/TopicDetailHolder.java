/*
 * Binds one floor of a topic detail list. Floor number, content, product area, reply area and the
 * replies ListView are resolved by id through the inherited resolveView. Four nested module
 * holders are each created lazily on first request and wrap this same root. As a result their
 * views are looked up within this item, and later calls reuse the stored instance.
 */
package com.syvotor.mj.holder.talent;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.emotion.lib.EmotionTextView;
import com.syvotor.mj.holder.module.ProductModuleHolder;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.holder.module.UserInfoHolder;

public class TopicDetailHolder extends ViewHolder {

	private TextView floorText;
	private EmotionTextView contentText;
	private View productLayout;
	private View replyLayout;
	private ListView repliesList;

	private ProductModuleHolder baseTopicHolder;
	private PicGroupHolder picGroupViewHolder;
	/**
	 * Despite its name, this field stores the TimeModuleHolder returned by getProductHolder.
	 */
	private TimeModuleHolder productHolder;
	/**
	 * Despite its name, this field stores the UserInfoHolder returned by getReplyHolder, not a
	 * PicGroupHolder.
	 */
	private UserInfoHolder picGroupHolder;

	public TopicDetailHolder(View root) {
		super(root);
	}

	public TextView getFloorText() {
		return resolveView(floorText, R.id.topic_detail_item_tv_floor);
	}

	public EmotionTextView getContentText() {
		return resolveView(contentText, R.id.topic_detail_item_tv_content);
	}

	public View getProductLayout() {
		return resolveView(productLayout, R.id.topic_detail_item_layout_product);
	}

	/**
	 * Creates a UserInfoHolder over this item's root on the first call and keeps it in the
	 * picGroupHolder field. Later calls return that instance.
	 */
	public UserInfoHolder getReplyHolder() {
		if (this.picGroupHolder == null) {
			this.picGroupHolder = new UserInfoHolder(getRoot());
		}
		return this.picGroupHolder;
	}

	public TimeModuleHolder getProductHolder() {
		if (this.productHolder == null) {
			this.productHolder = new TimeModuleHolder(getRoot());
		}
		return this.productHolder;
	}
	
	/**
	 * Wraps the same root in a ProductModuleHolder. The product module views are therefore looked
	 * up inside this floor's layout.
	 */
	public ProductModuleHolder getBaseTopicHolder() {
		if (this.baseTopicHolder == null) {
			this.baseTopicHolder = new ProductModuleHolder(getRoot());
		}
		return this.baseTopicHolder;
	}

	/**
	 * Stored in picGroupViewHolder and created on first use, so recycleImages can be called later
	 * on the same instance that was bound.
	 */
	public PicGroupHolder getPicGroupHolder() {
		if (this.picGroupViewHolder == null) {
			this.picGroupViewHolder = new PicGroupHolder(getRoot());
		}
		return this.picGroupViewHolder;
	}

	public View getReplyLayout() {
		return resolveView(replyLayout, R.id.topic_detail_item_layout_reply);
	}

	/**
	 * The nested ListView of replies belongs to this floor. Its adapter is set by the code that
	 * binds the item.
	 */
	public ListView getRepliesList() {
		return resolveView(repliesList, R.id.topic_detail_item_lv_replies);
	}

}
