/*
 * A ViewPager adapter over a mutable list of items whose pages come from a subclass layout.
 * instantiateItem inflates getLayoutId, stores the view holder from createHolder as the view's
 * tag, auto-fits the view and caches it by position, then calls bindView on every call. When a
 * subclass makes isLoop return true and there are at least two items, getCount reports
 * Integer.MAX_VALUE, and getItem and instantiateItem fold positions back with a modulo. The
 * layout-helper and visibility methods pass straight through to AutoLayout, ScaleUtil and
 * LayoutUtils.
 */
package com.ex.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.ex.callback.LayoutHelper;
import com.ex.lib.ex.callback.ViewVisibility;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.pageIndicator.IndicatorAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter implements
		LayoutHelper, ViewVisibility, IndicatorAdapter {

	/**
	 * Used as the log tag when getItem fails.
	 */
	protected String tag = getClass().getSimpleName();
	private List<T> items;
	private LayoutInflater inflater = null;
	/**
	 * Keyed by the folded item index. A cached view is only looked up again in loop mode.
	 */
	private SparseArray<View> viewCache = null;

	public BasePagerAdapter() {
		super();
		viewCache = new SparseArray<View>();
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public T getItem(int position) {
		T entity = null;
		if (items != null) {
			try {
				// Example: loop mode with 3 items and position 7 gives 7 % 3 = 1. Any exception
				// here, such as an index out of range, is logged and null is returned.
				int realPos = isLoop() ? position % getRealCount() : position;
				entity = items.get(realPos);
			} catch (Exception e) {
				LogUtil.logThrowable(tag, e);
			}
		}
		return entity;
	}

	public void addItem(T item) {
		if (item != null) {
			if (items == null) {
				items = new ArrayList<T>();
			}
			items.add(item);
		}
	}

	public void addItems(List<T> items2) {
		if (items2 != null) {
			if (items == null) {
				// With no list yet, the caller's list itself is adopted, so later add and remove
				// calls also change that list.
				items = items2;
			} else {
				items.addAll(items2);
			}
		}
	}

	public void insertItems(int pos, List<T> items2) {
		// Unlike addItems, this does nothing while no list exists yet.
		if (items != null && items2 != null)
			items.addAll(pos, items2);
	}

	public List<T> getItems() {
		return items;
	}

	public void removeItem(T item) {
		if (items != null) {
			items.remove(item);
		}
	}

	public void removeItemAt(int position) {
		if (items != null) {
			items.remove(position);
		}
	}

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		if (isLoop()) {
			if (items != null) {
				count = items.size();
			}
			// A single item keeps the count at 1, so a lone page does not scroll endlessly. Two
			// items give Integer.MAX_VALUE.
			if (count >= 2) {
				count = Integer.MAX_VALUE;
			}
		} else {
			if (items != null) {
				count = items.size();
			}
		}
		return count;
	}

	@Override
	public boolean isLoop() {
		return false;
	}

	@Override
	public int getRealCount() {
		return items == null ? 0 : items.size();
	}
	
	/**
	 * Returns 0 for an empty adapter instead of -1. In loop mode with at least two items it
	 * returns Integer.MAX_VALUE - 1.
	 */
	protected int getLastPosition(){
		int count = getCount();
		if(count == 0){
			return 0;
		}
		return count - 1;
	}
	

	@Override
	public int getViewType(int position) {
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View root = null;
		if (isLoop()) {
			// The position is folded before the cache lookup, fitView and bindView, so subclasses
			// always get an index into items.
			position = position % getRealCount();
			root = viewCache.get(position);
		}
		// A cached view that still has a parent is in use by another page, so a fresh view is
		// inflated and replaces it in the cache. Outside loop mode root is null here, so every
		// call inflates.
		if (root == null || root.getParent() != null) {
			root = getInflater().inflate(getLayoutId(), null);
			ViewHolder holder = createHolder(root);
			root.setTag(holder);
			fitView(position, root);
			viewCache.put(position, root);
		}
		// Runs for reused views too, so bindView must set every field it shows.
		bindView(position, root);
		container.addView(root);
		return root;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}

	public Context getContext() {
		return AppEx.getAppContext();
	}

	protected LayoutInflater getInflater() {
		if (inflater == null)
			inflater = LayoutInflater.from(getContext());
		return inflater;
	}

	protected void fitView(int position, View view) {
		if(isAutoFit()){			
			autoFitAll(view);
		}
	}
	
	protected boolean isAutoFit(){
		return true;
	}

	protected abstract ViewHolder createHolder(View view);

	protected abstract void bindView(int position, View view);

	public abstract int getLayoutId();

	@Override
	public void showView(View view) {
		LayoutUtils.show(view);
	}

	@Override
	public void hideView(View view) {
		LayoutUtils.hide(view);
	}
	
	@Override
	public void goneView(View view) {
		LayoutUtils.gone(view);
	}

	@Override
	public void startActivity2(Class<?> cls) {
		Intent intent = new Intent(AppEx.getAppContext(), cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppEx.getAppContext().startActivity(intent);
	}

	@Override
	public void startActivityForResult2(Class<?> cls, int requestCode) {
	}

	@Override
	public void fitRelateParams(View view) {
		AutoLayout.autoLayoutRelative(view);
	}

	@Override
	public void fitLinerParams(View view) {
		AutoLayout.autoLayoutLinear(view);
	}

	@Override
	public void setSize(View view, int iw, int ih) {
		AutoLayout.setAbsolutePosition(view, iw, ih);
	}

	@Override
	public void setTextStyle(TextView tv) {
		AutoLayout.autoScaleText(tv);
	}

	@Override
	public int dpToPixel(float dp) {
		return ScaleUtil.toPx(dp, getContext());
	}

	@Override
	public void autoFitAll(View root) {
		AutoLayout.autoLayoutView(root);
	}

	/**
	 * Call this only once no more pages will be instantiated, because instantiateItem writes to
	 * viewCache.
	 */
	public void release() {
		viewCache.clear();
		viewCache = null;
	}
}
