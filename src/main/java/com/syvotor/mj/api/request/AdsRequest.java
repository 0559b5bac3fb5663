/*
 * Paged list of ProductInfo items, keyed by AdsKey, whose only constant is ads.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ProductInfo;

public class AdsRequest extends PagedRequest<ProductInfo, AdsRequest.AdsKey> {

	public enum AdsKey {
		ads
	}
}
