/*
 * Paged list of CityGroup entries keyed by BrandKey, whose only constant is brand.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.entity.CityGroup;

public class BrandRequest extends PagedRequest<CityGroup, BrandRequest.BrandKey> {

	private static final long serialVersionUID = -6069140474053183776L;

	public enum BrandKey {
		brand;
	}
}
