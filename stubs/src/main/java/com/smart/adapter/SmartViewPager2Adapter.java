// Stand-in for SmartViewPager2Adapter (com.smart.adapter, not served): a ViewPager2 adapter that
// makes one fragment per item, of the class registered for the item's fragment type, hands the
// fragment its item, and asks its listener for more items when the pager nears the end. The item,
// fragment and listener types the code uses are the app's own (an item's getFragmentType(), a
// fragment's onItemBound(item), a listener's load-more callback, named onDetached or
// detachAdapter in the code), so they are reached by those names. OOYUUUU0 and UYO0YUU (scrambled
// names the code calls) are set-up steps with nothing to do here.
package com.smart.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartViewPager2Adapter extends FragmentStateAdapter {

    private final ViewPager2 viewPager2;
    private final List<Object> mDataList = new ArrayList<>();
    private final Map<Integer, Class<? extends Fragment>> fragments = new HashMap<>();
    private Object listener;
    private int preloadLimit = 1;
    private boolean noMoreData;
    private boolean loading;

    public SmartViewPager2Adapter(@NonNull Fragment fragment, ViewPager2 viewPager2) {
        super(fragment);
        this.viewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (!noMoreData && !loading && listener != null
                        && position >= mDataList.size() - 1 - preloadLimit) {
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    public SmartViewPager2Adapter OOYUUUU0() {
        return this;
    }

    public SmartViewPager2Adapter UYO0YUU() {
        return this;
    }

    public SmartViewPager2Adapter setPreLoadLimit(int preloadLimit) {
        this.preloadLimit = preloadLimit;
        return this;
    }

    public SmartViewPager2Adapter setOffscreenPageLimit(int offscreenPageLimit) {
        viewPager2.setOffscreenPageLimit(offscreenPageLimit);
        return this;
    }

    public SmartViewPager2Adapter addFragment(int fragmentType, Class<? extends Fragment> fragmentClass) {
        fragments.put(fragmentType, fragmentClass);
        return this;
    }

    public SmartViewPager2Adapter setLoadMoreListener(Object listener) {
        this.listener = listener;
        return this;
    }

    public SmartViewPager2Adapter finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return this;
    }

    public SmartViewPager2Adapter addData(List<?> items) {
        loading = false;
        if (items != null && !items.isEmpty()) {
            int start = mDataList.size();
            mDataList.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
        return this;
    }

    public Object getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Object item = mDataList.get(position);
        Class<? extends Fragment> fragmentClass = fragments.get(fragmentType(item));
        if (fragmentClass == null && fragments.size() == 1) {
            fragmentClass = fragments.values().iterator().next();
        }
        try {
            Fragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
            for (Method m : fragment.getClass().getMethods()) {
                if (m.getName().equals("onItemBound") && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(item)) {
                    m.invoke(fragment, item);
                    break;
                }
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the page of " + item, e);
        }
    }

    private static int fragmentType(Object item) {
        try {
            return (Integer) item.getClass().getMethod("getFragmentType").invoke(item);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
    }

    private void loadMore() {
        for (Method m : listener.getClass().getMethods()) {
            if ((m.getName().equals("onDetached") || m.getName().equals("detachAdapter"))
                    && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(this)) {
                try {
                    m.setAccessible(true);
                    m.invoke(listener, this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
