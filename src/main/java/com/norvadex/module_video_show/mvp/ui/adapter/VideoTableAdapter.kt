/*
 * Supplies a view pager with the given fragments and three fixed tab titles, so the page count
 * comes from the fragment list while titles are looked up at the same position.
 */
package com.norvadex.module_video_show.mvp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VideoTableAdapter(
    private val fragments: ArrayList<Fragment>,
    fm: FragmentManager
) :
    FragmentStatePagerAdapter(fm) {
    private var mTitles: ArrayList<String?> = ArrayList()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(arg0: Int): Fragment {
        return fragments[arg0]
    }

    /**
     * The position must be below three, the number of titles added in init, so the fragment list
     * is expected to line up with those titles.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    init {
        mTitles.add("推荐")
        mTitles.add("亲密好友")
        mTitles.add("关注")
    }
}
