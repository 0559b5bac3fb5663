/*
 * Feeds a view pager from a list of fragments held by the adapter, with add and insert helpers
 * that create the list on first use. getItem logs and returns null when no list is set or the
 * position is outside it, and getCount returns 0 without a list.
 */
package com.ex.lib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ex.lib.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentListPagerAdapter<T extends Fragment> extends
		FragmentPagerAdapter {
	private String tag = getClass().getSimpleName();

	private List<T> fragments;

	@Override
	public T getItem(int position) {
		T ret = null;
		if (fragments != null) {
			try {
				ret = fragments.get(position);
			} catch (Exception e) {
				LogUtil.logThrowable(tag, e);
			}
		}
		return ret;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	public boolean isEmpty() {
		return getCount() == 0;
	}

	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setFragments(List<T> fragments) {
		this.fragments = fragments;
	}

	public void addFragment(T fragment) {
		if (fragment != null) {
			if (fragments == null) {
				fragments = new ArrayList<T>();
			}
			fragments.add(fragment);
		}
	}

	public void insertFragment(int index, T fragment) {
		if (fragment != null) {
			if (fragments == null) {
				fragments = new ArrayList<T>();
			}
			fragments.add(index, fragment);
		}
	}

	/**
	 * With no list held, the given list object itself is kept; otherwise its elements are
	 * appended.
	 */
	public void addFragments(List<T> fragments) {
		if (fragments != null) {
			if (this.fragments == null) {
				this.fragments = fragments;
			} else {
				this.fragments.addAll(fragments);
			}
		}
	}

	/**
	 * Does nothing until a list exists.
	 */
	public void insertFragments(int index, List<T> fragments) {
		if (this.fragments != null && fragments != null) {
			this.fragments.addAll(index, fragments);
		}
	}

	public List<T> getFragments() {
		return fragments;
	}

}
