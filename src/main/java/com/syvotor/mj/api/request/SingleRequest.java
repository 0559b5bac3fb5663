/*
 * Result around one ApplyProduct; its only constructor requires the product up front.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.model.ApplyProduct;

public class SingleRequest extends BaseRequest<ApplyProduct> {
	public SingleRequest(ApplyProduct t) {
		super(t);
	}

}
