/*
 * Lists the user's product comments, showing the comment text, product title, dateline, like count
 * and product picture. The comment text goes through setEmotionText, while the other fields are
 * plain text or an image load.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.MyCommentHolder;
import com.syvotor.mj.b.reward.ProductRecord;

public class MyCommentAdapter extends BaseListAdapter<ProductRecord>{

	private static final String LIKE_TEXT = "赞";
	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		MyCommentHolder holder = (MyCommentHolder) view.getTag();
		ProductRecord productRecord = getItem(position);
		holder.getContentText().setEmotionText(productRecord.getString(ProductRecord.ProductRecordField.content));
		holder.getTitleText().setText(productRecord.getString(ProductRecord.ProductRecordField.product_title));
		holder.getDatelineText().setText(productRecord.getString(ProductRecord.ProductRecordField.dateline));
		// The like word is appended after the count, so a goods_num of "12" shows as "12赞".
		holder.getGoodNumberText().setText(productRecord.getString(ProductRecord.ProductRecordField.goods_num)+LIKE_TEXT);
		holder.getProductImage().loadImage(productRecord.getString(ProductRecord.ProductRecordField.product_pic), R.drawable.product_default);
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_my_comment_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new MyCommentHolder(itemView);
	}

}
