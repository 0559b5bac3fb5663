/*
 * Paged request for ProductComment items that also carries a Brand as the channel and a list of
 * Category types. Types can be replaced as a whole with setTypes or added one at a time with
 * addType.
 */
package com.syvotor.mj.api.request.thread;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.b.post.Category;

import java.util.ArrayList;

/**
 * 帖子列表请求
 */
public class ThreadListRequest extends PagedRequest<ProductComment, ThreadListRequest.ThreadListRequestField> {
    public enum ThreadListRequestField {
        channel, types, threads
    }
    private static final long serialVersionUID = 1L;
    public void setTypes(ArrayList<Category> types) {
        this.types = types;
    }
    /**
     * A null type is skipped, so this method never adds a null entry; if setTypes was given null,
     * the add call throws.
     */
    public void addType(Category type) {
        if (type != null) {
            types.add(type);
        }
    }
    public ArrayList<Category> getTypes() {
        return types;
    }
    public Brand getChannel() {
        return channel;
    }
    public void setChannel(Brand channel) {
        this.channel = channel;
    }
    private Brand channel;
    /**
     * Starts as an empty list so addType works before any setTypes call.
     */
    private ArrayList<Category> types = new ArrayList<Category>();
}
