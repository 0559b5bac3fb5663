/*
 * Shared base for feed lists of thread summaries. Subclasses start their first request in onInit;
 * every response is parsed by createRequest and shown through MyTopicAdapter, and a tapped item
 * opens its topic detail by thread id. startLoad does nothing and stopLoad only hides the page
 * helper.
 */
package com.syvotor.mj.feed;

import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.a.usercenter.MyTopicAdapter;
import com.syvotor.mj.b.reward.ThreadSummary;
import com.syvotor.mj.b.reward.ThreadSummary.ThreadSummaryField;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.CreditItemList;
import com.syvotor.mj.home.list.PullListFragment;
import com.syvotor.mj.parser.ApiResponseParser;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;

import org.json.JSONException;

/**
 * Base for thread-summary feeds. Subclasses only supply onInit, and every response is parsed by
 * createRequest into a CreditItemList.
 */
public abstract class BaseFeedFragment extends PullListFragment<ThreadSummary> {

	@Override
	protected ListResponse parseListResponse(int method, String result) throws JSONException {
		// The method id is passed on, but the default createRequest ignores it, so all request ids
		// are parsed the same way.
		return createRequest(method, result);
	}

	@Override
	public void startLoad() {
		// do nothing
	}

	@Override
	public void stopLoad() {
		getPageHelper().hide();
	}

	/**
	 * Override point for a different response type; the default fills a CreditItemList with
	 * parseSkuList.
	 */
	protected PagedRequest<ThreadSummary, ?> createRequest(int method, String result) throws JSONException {
		CreditItemList items = new CreditItemList();
		ApiResponseParser.parseSkuList(result, items);
		return items;
	}

	@Override
	protected BaseItemAdapter<ThreadSummary> createListAdapter() {
		return new MyTopicAdapter();
	}

	@Override
	protected View getFooterView() {
		return getInflater().inflate(R.layout.list_footer_no_more_no_divider, null);
	}

	@Override
	protected void onItemClicked(View view, int position) {
		// Opens the topic detail using the tapped summary's tid field.
		ThreadSummary info = getItem3(position);
		Navigator.openTopicDetail(getActivity(), info.getValue(ThreadSummaryField.tid));
	}

	@Override
	protected boolean isTopViewEnabled() {
		return false;
	}
}
