/*
 * Serves a given list of fragments as pager pages, and titles page i with entry i of a fixed
 * five-name array.
 */
package com.example.administrator.myonetext.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class NearbyFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Titles are matched to fragments by index, so the list must not hold more than five
     * fragments, or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] title = {"吃美食", "茶市场", "土特产", "买买买","全部"};
    private List<Fragment> fragment;

    public NearbyFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragment = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.get(position);
    }

    @Override
    public int getCount() {
        if (fragment.size() == 0){
            return 0;
        }
        return fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
