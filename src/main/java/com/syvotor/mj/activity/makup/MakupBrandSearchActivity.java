/*
 * Lists every brand in an index-grouped expandable list with a letter slide bar and a search cover
 * over it. startLoad creates brandAdapter, shows the loading state and sends one request for all
 * brands. parseResponse turns the reply into a BrandRequest, and onTaskResponse fills brandAdapter
 * and opens every group. prepareData attaches brandAdapter to brandListView, so it relies on
 * startLoad having created it first. onClick shows or hides the search cover together with the
 * keyboard and slide bar.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.StateLayout;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.util.KeyboardUtils;
import com.ex.lib.view.listview.floatGroupView.FloatingGroupListView;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.makeup.MakeupBrandChildAdapter;
import com.syvotor.mj.adapter.makeup.MakeupBrandIndexAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.BrandRequest;
import com.syvotor.mj.model.entity.City;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.view.SlideBar;

import org.json.JSONException;

/**
 * The base list is backed by MakeupBrandChildAdapter from createAdapter, while the visible brand
 * index lives in the separate brandAdapter on brandListView.
 */
public class MakupBrandSearchActivity extends BaseListActivity<City> {

	View coverView;
	private View coverLayout;
	private TextView searchText;
	private TextView cancelText;
	private EditText inputEdit;
	private View deleteIcon;
	View emptyView;
	MakeupBrandIndexAdapter brandAdapter;
	private SlideBar slideBar;
	FloatingGroupListView brandListView;

	protected BaseListAdapter<City> createListAdapter() {

		return new MakeupBrandChildAdapter();
	}

	@Override
	protected View getHeaderView() {

		return null;
	}

	@Override
	protected View getFooterView() {

		return null;
	}

	@Override
	protected boolean isHeaderAllowed() {

		return false;
	}

	/**
	 * Opens the product list in brand mode, passing the id and name that getItem2 returns for the
	 * tapped position.
	 */
	@Override
	protected void onItemClicked(View view, int position) {

		Intent intent = new Intent(this, MakupProductActivity.class);
		intent.putExtra("enter_way", MakupProductActivity.EntryWay.EBrand);
		intent.putExtra("search_id", getItem2(position).getString(City.CityKey.id));
		intent.putExtra("search_name", getItem2(position).getString(City.CityKey.name));
		startActivity(intent);
	}

	@Override
	protected int getTitleResId() {
		return R.string.titlebar_brand;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_makup_brand_search;
	}

	@Override
	public void startLoad() {

		// Built here rather than in prepareData, because prepareData hands this instance to
		// brandListView.setAdapter.
		brandAdapter = new MakeupBrandIndexAdapter();
		setState(StateLayout.ViewState.ELoading);
		loadBrands();
	}

	@Override
	public void prepareViews() {
		super.prepareViews();
		searchText = (TextView) findViewById(R.id.makup_brand_search_tv_search);
		brandListView = (FloatingGroupListView) findViewById(R.id.makup_brand_search_listview);
		slideBar = (SlideBar) findViewById(R.id.makup_brand_search_slide_bar);
		coverLayout = findViewById(R.id.makup_brand_search_layout_cover);
		cancelText = (TextView) findViewById(R.id.makup_brand_search_tv_cancel);
		inputEdit = (EditText) findViewById(R.id.makup_brand_search_et_input);
		deleteIcon = findViewById(R.id.makup_brand_search_iv_del);
		emptyView = findViewById(R.id.makup_brand_search_v_empty);
		coverView = findViewById(R.id.makup_brand_search_v_cover);
	}

	@Override
	public void prepareData() {
		super.prepareData();
		
		CanvasCompat.setupListView(brandListView);
		// An int color of -1 is 0xFFFFFFFF, opaque white.
		setContentBackgroundColor(-1);
		
		searchText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);
		coverView.setOnClickListener(this);
		inputEdit.addTextChangedListener(new BrandSearchTextWatcher(this));
		brandListView.setAdapter(brandAdapter);
		brandListView.setOnGroupClickListener(new BrandGroupClickListener(this));
		brandListView.setOnChildClickListener(new BrandChildClickListener(this));
		slideBar.setOnLetterChangedListener(new BrandSlideBarListener(this));
	}

	/**
	 * Loads all brands in one request at index 0; the reply arrives through parseResponse and then
	 * onTaskResponse.
	 */
	private void loadBrands() {
		int index = 0;
		executeRequest(index, ApiRequests.listAll());
	}

	/**
	 * The search and cancel cases undo each other: search shows the cover, focuses the input,
	 * toggles the keyboard and hides the slide bar, while cancel clears the text and restores all
	 * three. Delete only clears the text and leaves the cover open.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.makup_brand_search_tv_search:
			showView(coverLayout);
			inputEdit.requestFocus();
			KeyboardUtils.toggleKeyboard();
			goneView(slideBar);
			break;
		case R.id.makup_brand_search_iv_del:
			inputEdit.setText("");
			break;
		case R.id.makup_brand_search_tv_cancel:
			inputEdit.setText("");
			goneView(coverLayout);
			showView(slideBar);
			KeyboardUtils.hideKeyboardFromView(inputEdit);
			break;

		default:
			break;
		}

	}

	/**
	 * Parse errors are only logged. The caller always gets a BrandRequest, and onTaskResponse picks
	 * the state from isSuccess.
	 */
	@Override
	public Object parseResponse(int requestType, String response) {
		LogUtil.debug(TAG, response);
		BrandRequest request = new BrandRequest();
		try {
			ApiResponseParser.parseBrandMap(response, request);
		} catch (JSONException e) {
			LogUtil.logThrowable(TAG, e);
		}
		return request;
	}

	/**
	 * Every group is expanded once the items are in, so the whole brand list is visible without
	 * tapping group headers. A failed request leaves the adapter unchanged and shows the failed
	 * state.
	 */
	@Override
	public void onTaskResponse(int type, Object data) {
		BrandRequest request = (BrandRequest) data;
		if (request.isSuccess()) {
			brandAdapter.setItems(request.getItems());
			brandAdapter.notifyDataSetChanged();
			for (int i = 0; i < brandAdapter.getGroupCount(); i++) {
				brandListView.expandGroup(i);
			}
			setState(StateLayout.ViewState.ENormal);
		} else {
			setState(StateLayout.ViewState.EFaild);
		}
	}

	@Override
	public void onTaskComplete(int oldState, int newState) {
		super.onTaskComplete(oldState, newState);
	}

	/**
	 * Delegates to createListAdapter, so the base class always gets a MakeupBrandChildAdapter.
	 */
	@Override
	protected BaseItemAdapter createAdapter() {
		return createListAdapter();
	}
}
