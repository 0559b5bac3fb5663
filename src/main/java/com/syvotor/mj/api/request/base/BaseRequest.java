/*
 * Base of the non-paged results. getSuccessCode returns 200, and pageSize, also 200, is a separate
 * constant.
 */
package com.syvotor.mj.api.request.base;

import com.ex.lib.ex.data.DataResult;

public abstract class BaseRequest<T> extends DataResult<T> {

	 public final static int pageSize = 200;

	@Override
	protected int getSuccessCode() {
		return 200;
	}
	



	public BaseRequest() {
	}

	public BaseRequest(T t) {
		super(t);
	}

}
