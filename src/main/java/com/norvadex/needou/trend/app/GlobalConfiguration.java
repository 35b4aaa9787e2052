package com.norvadex.needou.trend.app;

import GARTARA.UO0OYYUUY.Y0UOY.U0YO0YUUOO.U0YO0YUUOO.OO000UUOO_2;
import GARTARA.UO0OYYUUY.Y0UOY.Y0UOY.YUYO0UYU.GARTARA_2;
import GARTARA.UO0OYYUUY.Y0UOY.YUYO0UYU.Y0O0UY0YYY_2;
import app.network.AppStartupHook;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Registers only the startup hook. Entries already in the list are kept. The other three callbacks
 * are empty, so this module adds no activity or fragment callbacks and leaves the builder
 * unchanged.
 */
public class GlobalConfiguration implements Y0O0UY0YYY_2 {

    @Override
    public void UYOO(Context context, List<GARTARA_2> lifecycles) {
        lifecycles.add(new AppStartupHook());
    }

    @Override
    public void YUYO0UYU(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void U0YO0YUUOO(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void Y0UOY(Context context, OO000UUOO_2.U0YO0YUUOO_2 builder) {

    }
}
