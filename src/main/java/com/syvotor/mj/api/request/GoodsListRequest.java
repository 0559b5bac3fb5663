/*
 * Paged list of ScanRecord items keyed by GoodsKey, whose only constant is goodslist.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ScanRecord;

public class GoodsListRequest extends PagedRequest<ScanRecord, GoodsListRequest.GoodsKey> {

	private static final long serialVersionUID = -2476283920609440025L;

	public enum GoodsKey{
		goodslist;
	}
}
