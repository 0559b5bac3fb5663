/*
 * Sets the library's list-based fragment pager to plain Fragment pages and passes the
 * FragmentManager through, with no behavior of its own.
 */
package com.syvotor.mj.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ex.lib.adapter.FragmentListPagerAdapter;

/**
 * The type Fragment adapter.
 */
public class FragmentAdapter extends FragmentListPagerAdapter<Fragment> {
    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
