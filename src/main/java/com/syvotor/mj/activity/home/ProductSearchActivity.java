/*
 * Product search page whose list shows saved search history, while a flow group shows hot keywords
 * from the server as buttons. Pressing search with a name opens MakupProductActivity in keyword
 * mode. It then moves the keyword to the front of the history store handling and trims the store
 * to five entries. All hot-keyword buttons share one lazily made listener. Every response is
 * parsed as a StringListRequest, and onTaskComplete is empty, replacing the base handling.
 */
package com.syvotor.mj.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.util.StringUtils;
import com.ex.lib.views.FlowRadioGroup;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseListActivity;
import com.syvotor.mj.activity.makup.MakupProductActivity;
import com.syvotor.mj.activity.makup.MakupProductActivity.EntryWay;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.home.SearchAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.StringListRequest;
import com.syvotor.mj.cache.SearchHistoryDatabase;
import com.syvotor.mj.parser.ApiResponseParser;

import java.util.List;

import org.json.JSONException;

/**
 * 商品搜索
 */
public class ProductSearchActivity extends BaseListActivity<String> {
	EditText searchEdit;
	private View searchButton;
	private FlowRadioGroup keywordGroup;
	private View.OnClickListener itemClickListener;
	TextView emptyView;
	private final String clearHistoryText = "清除搜索历史记录";
	private final String emptyHistoryText = "暂无搜索历史记录";
	/**
	 * Most entries kept after a search; at most one extra entry is removed per search.
	 */
	private final int maxHistorySize = 5;

	@Override
	protected BaseItemAdapter createAdapter() {
		return createSearchAdapter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_search;
	}

	/**
	 * History is shown at once from the local database. Hot keywords (10 requested) become buttons
	 * in onTaskResponse.
	 */
	@Override
	public void startLoad() {
		// 搜索历史
		addData(SearchHistoryDatabase.getInstance().loadKeywords());
		// 热门搜索
		executeRequest(0, ApiRequests.listLatestLimited(10));
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setRightButton(R.drawable.titlebar_icon_classify,
				new ProductSearchClassifyListener(this));
	}

	@Override
	public void prepareViews() {
		super.prepareViews();
		searchEdit = (EditText) findViewById(R.id.search_et_name);
		searchButton = findViewById(R.id.search_tv_search);
		keywordGroup = (FlowRadioGroup) findViewById(R.id.search_flow_rg);
		emptyView = (TextView) findViewById(R.id.search_footer_tv_content);
	}

	@Override
	public void prepareData() {
		super.prepareData();
		listView.setOnItemClickListener(new ProductSearchItemClickListener(this));
		searchButton.setOnClickListener(this);
		// Only when startLoad loaded no history does the footer show the empty-history text.
		if (getData().isEmpty()) {
			emptyView.setText(emptyHistoryText);
		}
	}

	private View createKeywordButton(String text, int id) {
		View root = getLayoutInflater().inflate(R.layout.search_rg_item, null);
		TextView button = (TextView) root.findViewById(R.id.search_rg_item_rb);
		// The button's id is the keyword's index in the server list, e.g. the third keyword gets
		// id 2.
		button.setId(id);
		// Created for the first button and then shared by all later ones.
		if (itemClickListener == null) {
			itemClickListener = new ProductSearchHotWordListener(this);
		}
		button.setOnClickListener(itemClickListener);
		button.setText(text);
		autoFitAll(root);
		return root;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_tv_search: // 搜索
			String searchName = searchEdit.getText().toString();
			LogUtil.debug(TAG, "text = " + searchName);
			// Empty input shows a toast and leaves the switch without searching or touching
			// history.
			if (StringUtils.isEmpty(searchName)) {
				showToast("请输入产品名称");
				break;
			}
			Intent intent = new Intent(this, MakupProductActivity.class);
			intent.putExtra("enter_way", EntryWay.EKeyword);
			intent.putExtra("search_name", searchName);
			startActivity(intent);
			// 搜索历史
			SearchHistoryDatabase.getInstance().deleteKeyword(searchName);
			SearchHistoryDatabase.getInstance().insertKeyword(searchName);
			List<String> items = SearchHistoryDatabase.getInstance().loadKeywords();
			int size = items.size();
			// Trims only the last item of the loaded list. For example, 5 stored plus a new
			// keyword loads 6, so the sixth is deleted from the database and the list, leaving 5.
			if (size > maxHistorySize) {
				SearchHistoryDatabase.getInstance().deleteKeyword(
						items.get(size - 1));
				items.remove(size - 1);
			}
			// The list is replaced by the trimmed items, and the footer switches to the
			// clear-history text because history now exists.
			setData(items);
			notifyDataChanged();
			emptyView.setText(clearHistoryText);
			break;
		}
	}

	@Override
	public Object parseResponse(int type, String result) {
		LogUtil.debug(TAG, result);
		StringListRequest response = new StringListRequest();
		try {
			ApiResponseParser.parseStringList(result, response);
		} catch (JSONException e) {
			LogUtil.logThrowable(TAG, e);
		}
		return response;
	}

	@Override
	public void onTaskComplete(int type, int code) {
	}

	@Override
	public void onTaskResponse(int type, Object data) {
		StringListRequest msg = (StringListRequest) data;
		// Each returned keyword is appended as one button in order; existing buttons are not
		// cleared first.
		List<String> items = msg.getItems();
		for (int i = 0; i < items.size(); i++) {
			keywordGroup.addView(createKeywordButton(items.get(i), i));
		}
	}

	@Override
	protected boolean isHeaderAllowed() {
		return false;
	}

	protected BaseListAdapter<String> createSearchAdapter() {
		return new SearchAdapter();
	}

	@Override
	protected View getFooterView() {
		return getLayoutInflater().inflate(R.layout.search_footer_view, null);
	}

	@Override
	protected View getHeaderView() {
		return null;
	}

	@Override
	protected int getTitleResId() {
		return R.string.titlebar_search;
	}
}
