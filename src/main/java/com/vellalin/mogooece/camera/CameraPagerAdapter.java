/*
 * Serves a caller-supplied list of fragments to a ViewPager: the page count is the list size and
 * page i is element i of that same list. Titles are never assigned here, so getPageTitle falls
 * back to the default.
 */
package com.vellalin.mogooece.camera;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CameraPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments = new ArrayList<>();

    public CameraPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    private List<String> titles;

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
