package com.syvotor.mj.adapter.base;

import com.ex.lib.adapter.BaseItemAdapter;

/**
 * The type Base generic adapter.
 *
 * @param <T> the type parameter
 */
public abstract class BaseGenericAdapter<T> extends BaseItemAdapter<T> {

}
