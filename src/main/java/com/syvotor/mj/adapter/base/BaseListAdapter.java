package com.syvotor.mj.adapter.base;

import com.ex.lib.adapter.SingleTypeListAdapter;

import java.util.List;

/**
 * The type Base list adapter.
 *
 * @param <T> the type parameter
 */
public abstract class BaseListAdapter<T> extends SingleTypeListAdapter<T> {

    /**
     * Instantiates a new Base list adapter.
     */
    public BaseListAdapter() {

    }

    /**
     * Instantiates a new Base list adapter.
     *
     * @param items the items
     */
    public BaseListAdapter(final List<T> items) {
        // The list is passed straight to SingleTypeListAdapter.
        super(items);
    }


}
