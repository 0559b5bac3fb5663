/*
 * Post detail record: keyed values use the PostField constants, while the attached product,
 * replies and pictures sit in separate fields. The reply and picture lists start null and are
 * created on the first add, so their getters return null until a set or add call.
 */
package com.syvotor.mj.b.post;

import com.ex.lib.bean.EnumBindable;
import com.syvotor.mj.model.ProductDetail;

import java.util.ArrayList;

/**
 * 帖子详情
 */
public class PostDetail extends EnumBindable<PostDetail.PostField> {

	public static enum PostField {
		pid, uid, product_id, avatar, age, skin_type, user_level, dateline, user_name, goods, is_praised,
		comment_number, content, reply_number, floor_number, reply_data, product, pic;
	}
	
	private static final long serialVersionUID = 1L;
	
	private ProductDetail summary;
	
	/** 回复列表 */
	private ArrayList<ReplyText> replies;
	
	/** 评论图片列表 */
	private ArrayList<CommentPicture> comments;
	
	public ArrayList<ReplyText> getReplies() {
		return replies;
	}

	public void setReplies(ArrayList<ReplyText> replies) {
		this.replies = replies;
	}
	
	public void addReply(ReplyText rt) {
		if(replies == null)
			replies = new ArrayList<ReplyText>();
		
		replies.add(rt);
	}
	
	public void setComments(ArrayList<CommentPicture> comments) {
		this.comments = comments;
	}
	
	public ArrayList<CommentPicture> getPictures() {
		return comments;
	}
	
	public void addComment(CommentPicture reply) {
		if(comments == null)
			comments = new ArrayList<CommentPicture>();
		comments.add(reply);
	}
	
	/**
	 * Returns whatever setSummary stored, and null before that.
	 */
	public ProductDetail getProduct() {
		return summary;
	}

	public void setSummary(ProductDetail summary) {
		this.summary = summary;
	}
	
	/**
	 * True only when is_praised reads exactly 1; 0 or any other number gives false.
	 */
	public boolean isPraised() {
		return getInt(PostField.is_praised).intValue() == 1;
	}
}
