/*
 * Pager adapter over a caller-supplied list of fragments. getItemPosition always returns
 * POSITION_NONE, so every notifyDataSetChanged makes the pager discard and recreate its pages from
 * the current list. A null list gives zero pages.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = null;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // The null case is reached only when the list is null, and getCount then reports no pages.
        return fragments != null ? fragments.get(position) : null;
    }
}
