/*
 * Paged request for ReplyText items that also carries a thread (a ProductComment) and a comment (a
 * PostDetail), each through a plain getter and setter.
 */
package com.syvotor.mj.api.request.thread;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.b.post.PostDetail;
import com.syvotor.mj.b.post.ReplyText;

/**
 * 帖子评论内容请求
 */
public class ThreadCommentRequest extends PagedRequest<ReplyText, ThreadCommentRequest.ThreadCommentRequestField> {
    /**
     * Lists thread, comment and reply; only thread and comment have backing fields in this class.
     */
    public enum ThreadCommentRequestField {
        thread, comment, reply
    }
    private static final long serialVersionUID = 1L;
    public PostDetail getComment() {
        return comment;
    }
    public void setComment(PostDetail comment) {
        this.comment = comment;
    }

    public void setThread(ProductComment thread) {
        this.thread = thread;
    }
    public ProductComment getThread() {
        return thread;
    }
    /**
     * Both fields start null and change only through their setters.
     */
    private ProductComment thread;
    private PostDetail comment;
}
