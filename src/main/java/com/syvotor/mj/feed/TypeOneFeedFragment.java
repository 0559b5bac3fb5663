/*
 * Feed of type id 1, requested from the loaded count one page at a time.
 */
package com.syvotor.mj.feed;

import com.syvotor.mj.api.ApiRequests;

public class TypeOneFeedFragment extends BaseFeedFragment {
	private final int feedType = 1;

	@Override
	protected void onInit() {
		executeRequest(0, ApiRequests.listByTypeId(getLoadedCount(), getPageSize(), feedType));
	}
}
