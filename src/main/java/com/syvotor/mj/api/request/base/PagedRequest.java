/*
 * Paged counterpart of BaseRequest; getSuccessCode also returns 200, so both bases agree.
 */
package com.syvotor.mj.api.request.base;

import com.ex.lib.ex.data.ListResponse;

public abstract class PagedRequest<T, E extends Enum<E>> extends
		ListResponse<T, E> {

	@Override
	protected int getSuccessCode() {
		return 200;
	}
}
