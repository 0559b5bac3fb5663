/*
 * Paged request for PostDetail items that also carries a thread (a ProductComment) through a plain
 * getter and setter.
 */
package com.syvotor.mj.api.request.thread;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.b.post.PostDetail;

/**
 * 帖子内容请求
 */
public class ThreadDataRequest extends PagedRequest<PostDetail, ThreadDataRequest.ThreadDataRequestField> {
    /**
     * thread maps to the field below; data has no field in this class.
     */
    public enum ThreadDataRequestField {
        thread, data
    }
    private static final long serialVersionUID = 1L;
    public ProductComment getThread() {
        return thread;
    }
    public void setThread(ProductComment thread) {
        this.thread = thread;
    }
    private ProductComment thread;
    
}
