/*
 * Result holding one ProductSummary, plus a TrendKey enum of price_trend_data, comment_age_ratio,
 * comment_skin_type_ratio and other_rating_number.
 */
package com.syvotor.mj.api.request.product;

import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.model.entity.ProductSummary;

public class CommentRequest extends BaseRequest<ProductSummary> {

	public enum TrendKey {
		price_trend_data, comment_age_ratio, comment_skin_type_ratio, other_rating_number
	}
}
