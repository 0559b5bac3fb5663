/*
 * Feed of type id 2, requested from the loaded count one page at a time.
 */
package com.syvotor.mj.feed;

import com.syvotor.mj.api.ApiRequests;

public class TypeTwoFeedFragment extends BaseFeedFragment {

	private final int feedType = 2;

	@Override
	protected void onInit() {
		executeRequest(0, ApiRequests.listByTypeId(getLoadedCount(), getPageSize(), feedType));
	}
}
