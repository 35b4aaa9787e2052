/*
 * Pages through a caller-supplied list of fragments, one page per entry; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the page being shown is resumed.
 */
package com.norvadex.needou.commonsdk.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;

    public MyFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The list is held as it was passed in, so its size at call time is the page count.
        return mFragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }
}
