/*
 * Pages a caller-provided fragment list whose tab titles depend on the logged-in user's gender.
 * Titles are matched to pages purely by index.
 */
package com.norvadex.needou.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvadex.needou.commonsdk.model.LoginUserService;

import java.util.ArrayList;

public class TableMessageAdapter extends FragmentStatePagerAdapter {

    public ArrayList<Fragment> arrayList;

    public TableMessageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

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

    /**
     * The titles are computed once here, so a later change of the logged-in user does not update
     * them.
     */
    public TableMessageAdapter(ArrayList<Fragment> arrayList, @NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.arrayList = arrayList;
        mTitles = new ArrayList<>();

        mTitles.add("亲密关系");
        mTitles.add("全部");
        // Users who are not male get a Pending Reply tab third, giving four titles: Intimate, All,
        // Pending Reply, Interacted. Male users get three. The fragment list has to follow this
        // same order.
        if (!LoginUserService.getInstance().isMale()) {
            mTitles.add("待回复");
        }
        mTitles.add("互动过");
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException when there are more pages than titles.
        return mTitles.get(position);
    }
}
