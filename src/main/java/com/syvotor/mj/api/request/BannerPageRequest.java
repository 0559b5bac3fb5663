/*
 * Paged list of ApplyProduct items keyed by BannerKey, whose only constant is ads, with a fixed
 * serialVersionUID.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ApplyProduct;

public class BannerPageRequest extends PagedRequest<ApplyProduct, BannerPageRequest.BannerKey> {
	private static final long serialVersionUID = 7812827815839830353L;
	
	public enum BannerKey{
		ads
	}
	
}
