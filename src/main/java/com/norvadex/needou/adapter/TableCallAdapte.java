/*
 * Supplies a list of fragment pages and their tab titles to a ViewPager through
 * FragmentStatePagerAdapter. The page count comes from the fragment list, and titles are looked up
 * by page position.
 */
package com.norvadex.needou.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TableCallAdapte extends FragmentStatePagerAdapter {

    public ArrayList<Fragment> arrayList;

    public TableCallAdapte(@NonNull FragmentManager fm) {
        super(fm);
    }

    // tableLayout标题
    public ArrayList<String> mTitles;

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    public TableCallAdapte(ArrayList<Fragment> arrayList,
                           @NonNull FragmentManager fm, int behavior) {
        // behavior is passed unchanged to FragmentStatePagerAdapter, which uses it to decide how
        // fragments that are not current are resumed.
        super(fm, behavior);
        this.arrayList = arrayList;
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("互动过");

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
