package com.norvadex.needou.commonsdk.widget;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages whose fragments are ARouter routes: page i shows the fragment of routes[i], created with
 * the arguments onNewFragment gives for it. A page's fragment is made once and kept.
 */
public abstract class RouteFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> routes;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public RouteFragmentStatePagerAdapter(FragmentManager fragmentManager, List<String> routes) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.routes = routes == null ? new ArrayList<>() : routes;
    }

    /**
     * The arguments of the fragment of route at position (null for none).
     */
    public abstract Bundle onNewFragment(int position, String route);

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            String route = routes.get(position);
            Bundle arguments = onNewFragment(position, route);
            fragment = (Fragment) ARouter.getInstance().build(route).with(arguments).navigation();
            if (fragment == null) {
                fragment = new Fragment();
            }
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    public String getFragmentRouter(int position) {
        return position >= 0 && position < routes.size() ? routes.get(position) : null;
    }
}
