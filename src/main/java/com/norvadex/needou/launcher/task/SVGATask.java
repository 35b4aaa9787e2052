/*
 * Startup task that initializes the SVGA parser helper with the application context on a worker
 * thread.
 */
package com.norvadex.needou.launcher.task;

import app.svga.player.SvgaParserUtils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * 特效引擎: sets up the shared SVGA parser and its file cache before any decode.
 */
public class SVGATask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // The application context goes to the helper instead of the context argument, so no
        // Activity context is passed along.
        SvgaParserUtils.getInstance().init(context.getApplicationContext());
        return null;
    }

    @Nullable
    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }
}
