/*
 * Thread feed whose onInit requests the "thread" type from the loaded count, one page.
 */
package com.syvotor.mj.feed;

import com.syvotor.mj.api.ApiRequests;

public class ThreadFeedFragment extends BaseFeedFragment{

	@Override
	protected void onInit() {
		executeRequest(0, ApiRequests.listByType("thread", getLoadedCount(), getPageSize()));
	}

}
