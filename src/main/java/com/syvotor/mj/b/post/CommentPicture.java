/*
 * Declares the three keys that a comment picture's values use, by typing EnumBindable with its own
 * field enum.
 */
package com.syvotor.mj.b.post;

import com.ex.lib.bean.EnumBindable;

/**
 * A picture attached to a comment, thread or post: the full image, its thumbnail and the layout
 * type (1, 2 or 3) used when it is the only picture.
 */
public class CommentPicture extends EnumBindable<CommentPicture.CommentPictureField> {

	private static final long serialVersionUID = 1L;

	public static enum CommentPictureField {
		url, thumbnail_url, type;
	}
}
