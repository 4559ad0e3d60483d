/*
 * Pager adapter serving a fixed fragment list, with optional page titles read by position from a
 * parallel array; the page count comes from the fragment list alone.
 */
package com.tencent.iwan.basiccomponent.ui.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class SimplePagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    private String[] titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String[] titles = this.titles;
        // With no titles every page title is null; otherwise the array needs at least as many
        // entries as there are fragments.
        return titles == null ? null : titles[position];
    }

    protected SimplePagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }
}
