package com.ex.lib.view.listview.pull.listener;

/**
 * Calls a PullController makes on the screen it receives through setState: to load the first
 * or the next page, to retry a failed page, and to show data.
 */
public interface PullStateListener
{
	void onPullRefresh(boolean state);
	
	boolean loadNextPage();
	
	boolean retryLoadMore();
	
	/**
	 * Called once a refresh has finished, to show the refreshed data.
	 */
	void displayData();
}
