/*
 * Represents one review whose keyed fields are read through CommentKey, with attached pictures and
 * an anonymous flag held as plain fields. The three has…Comment methods turn integer flags into
 * booleans, and only the value 1 counts as true.
 */
package com.syvotor.mj.model.entity;

import com.ex.lib.bean.EnumBindable;
import com.syvotor.mj.b.post.CommentPicture;

import java.util.ArrayList;

public class Comment extends EnumBindable<Comment.CommentKey> {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setPictures is called, since unlike anonymous it has no starting value.
     */
    private ArrayList<CommentPicture> pictures;

    /**
     * Starts false and changes only through setAnonymous.
     */
    private boolean anonymous = false;

    public boolean hasProductComment() {
        return getInt(CommentKey.comment_product) == 1;
    }

    public boolean hasServiceComment() {
        return getInt(CommentKey.comment_service) == 1;
    }

    public boolean hasExpressComment() {
        return getInt(CommentKey.comment_express) == 1;
    }

    public ArrayList<CommentPicture> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<CommentPicture> pictures) {
        this.pictures = pictures;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public enum CommentKey {
        content, dateline, from_store, star_level

        , comment_product, comment_service, comment_express

        , goods,

        uid, nick_name, avatar, age, skin_type, user_level,

        // 评论图片
        pic
    }

}
