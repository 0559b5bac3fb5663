package com.ex.lib.view.listview.pull.listener;

/**
 * Refresh and load flags that a PullController receives through setState.
 */
public interface PullStateListener
{
	void setRefreshing(boolean state);
	
	boolean isRefreshing();
	
	boolean isLoading();
	
	/**
	 * Called once a refresh has finished, to show the refreshed data.
	 */
	void displayData();
}
