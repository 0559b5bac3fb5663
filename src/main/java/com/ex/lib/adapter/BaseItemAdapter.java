/*
 * Backs an Android list widget with a List<T> and builds each row from a layout, view holder and
 * bind step that subclasses supply. getView inflates a row only when no recycled view is offered,
 * stores the holder as the view's tag and runs initItemView once. Every call then records the
 * row's current position in itemInfos and calls bindItemView. The bind*Listener methods keep one
 * wrapper listener per child view in a map and, when the view is reused, only move its position,
 * so callbacks report the row the view shows now. Layout scaling, visibility and activity launches
 * are passed on to helper classes.
 */
package com.ex.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.ex.callback.LayoutHelper;
import com.ex.lib.ex.callback.ViewVisibility;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.view.LayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseItemAdapter<T> extends BaseAdapter implements
		LayoutHelper, ViewVisibility {
	protected final String tag = getClass().getSimpleName();
	private List<T> items;
	/** 扩展出来的一些实例对象 */
	private LayoutInflater inflater = null;

	private HashMap<View, ClickListener> clickListeners = null;
	private HashMap<CompoundButton, CheckedChangeListener> checkListeners = null;
	private HashMap<TextView, TextChangeListener> textWatchers = null;
	/**
	 * Keyed by row view, so getViewHolder can map a position back to the holder of the view that
	 * last displayed it; created up front, unlike the listener maps, which are created on the
	 * first bind.
	 */
	private HashMap<View, ItemInfo> itemInfos = new HashMap<View, ItemInfo>();
	private OnItemClickListener itemClickListener = null;

	/**
	 * Per row view: the holder taken from its tag, the position it was last bound to and the view
	 * type it was first recorded with.
	 */
	private class ItemInfo {
		private ViewHolder holder;
		private int position;
		private int viewType;

		public ItemInfo(int position, ViewHolder holder, int viewType) {
			super();
			this.position = position;
			this.viewType = viewType;
			this.holder = holder;
		}

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Index of the last item, or 0 for an empty list; e.g. 5 items give 4, while both 0 and 1
	 * items give 0.
	 */
	public int getLastPosition() {
		int count = getCount();
		if (count == 0) {
			count = 0;
		} else {
			count--;
		}
		return count;
	}

	@Override
	public long getItemId(int arg) {
		// The position itself serves as the id.
		return arg;
	}

	@Override
	public T getItem(int position) {
		T ret = null;
		if (items != null) {
			// An index outside the list is logged instead of thrown, so getItem returns null for
			// it.
			try {
				ret = items.get(position);
			} catch (Exception e) {
				LogUtil.logThrowable(tag, e);
			}
		}
		return ret;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		View view2;
		int viewType = getItemViewType(i);
		// Only a freshly inflated view gets a holder and initItemView; a recycled view already
		// carries both from its first pass.
		if (view == null) {
			view2 = getInflater().inflate(getGroupLayout(viewType), null);
			holder = createGroupViewHolder(view2, viewType);
			view2.setTag(holder);
			initItemView(i, view2, viewgroup, viewType);
		} else {
			view2 = view;
		}
		// Runs before bindItemView so that getViewHolder(i), called during binding, finds this
		// view.
		updateItemInfo(i, view2, viewType);
		bindItemView(i, view2, viewgroup, viewType);
		return view2;
	}

	/**
	 * Runs once per inflated view; by default it scales the whole row through autoFitAll when
	 * isAutoFitEnabled returns true.
	 */
	protected void initItemView(int i, View view, ViewGroup viewgroup,
			int viewType) {
		if (isAutoFitEnabled()) {
			autoFitAll(view);
		}
	}

	protected boolean isAutoFitEnabled() {
		return true;
	}

	/**
	 * On reuse only the position is updated, so the recorded type stays the one the view was first
	 * seen with; after clearBindings the entry is rebuilt from the view's tag.
	 */
	private void updateItemInfo(int position, View view, int viewType) {
		ItemInfo itemInfo = itemInfos.get(view);
		if (itemInfo == null) {
			itemInfo = new ItemInfo(position, (ViewHolder) view.getTag(),
					viewType);
			itemInfos.put(view, itemInfo);
		} else {
			itemInfo.position = position;
		}
	}

	public abstract int getGroupLayout(int viewType);

	protected abstract ViewHolder createGroupViewHolder(View view, int viewType);

	protected abstract void bindItemView(int position, View view,
			ViewGroup viewGroup, int viewType);

	@Override
	public abstract int getItemViewType(int position);

	@Override
	public abstract int getViewTypeCount();

	public interface OnViewClickListener {
		/**
		 * 点击事件
		 * 
		 * @param position
		 *            项目索引
		 * @param v
		 *            点击的View对象
		 */
		void onViewClick(int position, View v);
	}

	public interface OnItemCheckedListener {
		/**
		 * 点击事件
		 * 
		 * @param position
		 *            项目索引
		 * @param chechBox
		 *            点击的CheckBox对象
		 * @param chk
		 *            点击后的checked状态
		 */
		void onItemChecked(int position, CompoundButton chechBox, boolean chk);
	}

	public interface OnItemClickListener {
		/**
		 * 点击事件
		 * 
		 * @param position
		 *            项目索引
		 * @param v
		 *            点击的View对象
		 */
		void onItemClick(int position, View v);
	}

	public interface OnItemTextChangedListener {
		/**
		 * 文字变更回调
		 * 
		 * @param position
		 * @param s
		 */
		void onItemTextChanged(int position, Editable s);
	}

	/**
	 * Attaches one ClickListener per view. The listener argument is used only on the first bind of
	 * that view; later calls for the same view just move the wrapper's position, so a different
	 * listener passed then is ignored. A null view or listener does nothing.
	 */
	public void bindClickListener(int position, View view,
			OnViewClickListener listener) {
		if (view != null && listener != null) {
			if (clickListeners == null) {
				clickListeners = new HashMap<View, ClickListener>();
			}
			ClickListener clk = clickListeners.get(view);
			if (clk == null) {
				clk = new ClickListener(position, listener);
				view.setOnClickListener(clk);
				clickListeners.put(view, clk);
			} else {
				clk.position = position;
			}
		}
	}

	private class ClickListener implements View.OnClickListener {
		private OnViewClickListener listener;
		private int position;

		public ClickListener(int position, OnViewClickListener listener) {
			this.position = position;
			this.listener = listener;
		}

		/**
		 * Reports to the per-view listener and then to the adapter-wide item click listener, both
		 * with the wrapper's current position.
		 */
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onViewClick(position, v);
			}
			if (itemClickListener != null) {
				itemClickListener.onItemClick(position, v);
			}
		}
	}

	private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		private OnItemCheckedListener listener;
		private int position;

		public CheckedChangeListener(int position, OnItemCheckedListener listener) {
			this.position = position;
			this.listener = listener;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (listener != null) {
				listener.onItemChecked(position, buttonView, isChecked);
			}
		}

	}

	/**
	 * Forgets the wrapper and detaches the click handler; does nothing while no click listener has
	 * ever been bound.
	 */
	protected void unbindClickListener(View view) {
		if (clickListeners != null) {
			clickListeners.remove(view);
			view.setOnClickListener(null);
			view.setClickable(false);
		}
	}

	public BaseItemAdapter() {

	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	public BaseItemAdapter(List<T> items) {
		this.items = items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public void addItem(T item) {
		if (item != null) {
			if (items == null) {
				items = new ArrayList<T>();
			}
			items.add(item);
		}
	}

	public void insertItem(int index, T item) {
		if (item != null) {
			if (items == null) {
				items = new ArrayList<T>();
			}
			items.add(index, item);
		}
	}

	/**
	 * With no list held yet, the caller's list object itself is kept, so later adds and removals
	 * change that same list.
	 */
	public void addItems(List<T> items) {
		if (items != null) {
			if (this.items == null) {
				this.items = items;
			} else {
				this.items.addAll(items);
			}
		}
	}

	/**
	 * Unlike insertItem, this does nothing while no list is held.
	 */
	public void insertItems(int index, List<T> items) {
		if (this.items != null && items != null) {
			this.items.addAll(index, items);
		}
	}

	public List<T> getItems() {
		return items;
	}

	/**
	 * Removes the first element equal to item, as List.remove(Object) does.
	 */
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

	public Context getContext() {
		return AppEx.getAppContext();
	}

	/**
	 * Created once from the context returned by getContext and reused afterwards.
	 */
	public LayoutInflater getInflater() {
		if (inflater == null) {
			inflater = LayoutInflater.from(getContext());
		}
		return inflater;
	}

	/**
	 * Empties the maps only, so views keep the listeners already set on them. A later bind for
	 * such a view makes a new wrapper, which replaces the old click or check listener but is added
	 * alongside the old text watcher.
	 */
	public void clearBindings() {
		if (clickListeners != null) {
			clickListeners.clear();
		}
		if (checkListeners != null) {
			checkListeners.clear();
		}
		if (textWatchers != null) {
			textWatchers.clear();
		}
		itemInfos.clear();
	}

	/**
	 * Linear scan that returns the first view whose recorded position and type match, or null when
	 * none does. A view that scrolled away keeps its last position until it is rebound, so its
	 * holder can still be returned.
	 */
	private ViewHolder findViewHolder(int position, int viewType) {
		ViewHolder ret = null;
		Iterator<Map.Entry<View, ItemInfo>> iterator = itemInfos.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<View, ItemInfo> entry = iterator.next();
			ItemInfo itemInfo = entry.getValue();
			if (itemInfo.position == position && itemInfo.viewType == viewType) {
				ret = itemInfo.holder;
				break;
			}
		}
		return ret;
	}

	public final ViewHolder getViewHolder(int position) {
		return findViewHolder(position, getItemViewType(position));
	}

	/**
	 * Reuses wrappers per view the same way bindClickListener does: the listener is fixed at the
	 * first bind and later calls only update the position.
	 */
	protected void bindCheckListener(int position, CompoundButton checkBox,
			OnItemCheckedListener listener) {
		if (checkBox != null && listener != null) {
			if (checkListeners == null) {
				checkListeners = new HashMap<CompoundButton, CheckedChangeListener>();
			}
			CheckedChangeListener clk = checkListeners.get(checkBox);
			if (clk == null) {
				clk = new CheckedChangeListener(position, listener);
				checkBox.setOnCheckedChangeListener(clk);
				checkListeners.put(checkBox, clk);
			} else {
				clk.position = position;
			}
		}
	}

	public void setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Registers a watcher even when listener is null, and its afterTextChanged then does nothing;
	 * as with the other binds, the listener is fixed at the first bind per view.
	 */
	protected void bindTextWatcher(int position, TextView editText,
			OnItemTextChangedListener listener) {
		if (editText != null) {
			if (textWatchers == null) {
				textWatchers = new HashMap<TextView, TextChangeListener>();
			}
			TextChangeListener textWatcher = textWatchers.get(editText);
			if (textWatcher == null) {
				textWatcher = new TextChangeListener(position, listener);
				editText.addTextChangedListener(textWatcher);
				textWatchers.put(editText, textWatcher);
			} else {
				textWatcher.position = position;
			}
		}
	}

	private class TextChangeListener implements TextWatcher {
		private OnItemTextChangedListener listener = null;
		private int position;

		public TextChangeListener(int position, OnItemTextChangedListener listener) {
			super();
			this.position = position;
			this.listener = listener;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (listener != null) {
				listener.onItemTextChanged(position, s);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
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
	public void setSize(View view, int width, int height) {
		AutoLayout.setAbsolutePosition(view, width, height);
	}

	@Override
	public void setTextStyle(TextView view) {
		AutoLayout.autoScaleText(view);
	}

	@Override
	public int dpToPixel(float value) {
		return ScaleUtil.toPx(value, getContext());
	}

	@Override
	public void autoFitAll(View view) {
		AutoLayout.autoLayoutView(view);
	}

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

	/**
	 * FLAG_ACTIVITY_NEW_TASK is added because Android requires it when an activity is started from
	 * a context that is not an Activity.
	 */
	@Override
	public void startActivity2(Class<?> target) {
		Intent intent = new Intent(getContext(), target);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);

	}

	@Override
	public void startActivityForResult2(Class<?> target, int requestCode) {

	}

	/**
	 * Adds the same flag to the caller's own intent object, changing it in place, before starting
	 * it.
	 */
	protected void startActivityIntent(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}
}
