package com.syvotor.mj.feed;

import com.syvotor.mj.api.ApiRequests;

public class ThreadFeedFragment extends BaseFeedFragment{

	@Override
	protected void onInit() {
		// Cursor paging: page size comes before the cursor.
		executeRequest(0, ApiRequests.listByType("thread", getPageSize(), getLoadedCount()));
	}

}
