/*
 * ViewPager adapter for plain Fragment pages; page handling is inherited, and the constructor only
 * forwards the FragmentManager.
 */
package com.ex.lib.ex.instance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ex.lib.adapter.FragmentListPagerAdapter;

/**
 * 标准的ViewPager-Fragment适配器
 */
public class FragmentAdapter extends FragmentListPagerAdapter<Fragment> {

    /**
     * 构造方法
     *
     * @param fm        关联的FragmentManager
     */
    public FragmentAdapter(FragmentManager fm) {
        super(fm);

    }

}
