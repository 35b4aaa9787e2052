// Stand-in for android-startup (com.rousetime.android_startup, not served): runs the startups it
// is given, each after its dependencies. The code builds it as
// new StartupManager.Builder().setLoggerLevel(level).addStartup(startup)....build(context).start()
// (the library itself takes the logger level through a StartupConfig given to setConfig).
package com.rousetime.android_startup;

import android.content.Context;
import android.util.Log;

import com.rousetime.android_startup.model.CostTimesModel;
import com.rousetime.android_startup.model.LoggerLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class StartupManager {

    private static final String KEY_PREFIX = "com.rousetime.android_startup.defaultKey:";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final List<AndroidStartup<?>> startups;
    private final LoggerLevel level;
    private final List<CostTimesModel> costTimes = new ArrayList<>();

    private StartupManager(Context context, List<AndroidStartup<?>> startups, LoggerLevel level) {
        this.context = context;
        this.startups = startups;
        this.level = level;
    }

    /** Starts the startups in dependency order; returns once those the main thread waits for ran. */
    public StartupManager start() {
        Map<String, Future<?>> started = new HashMap<>();
        List<Future<?>> awaited = new ArrayList<>();
        for (AndroidStartup<?> startup : sorted()) {
            if (startup.callCreateOnMainThread()) {
                for (String dependency : dependencies(startup)) {
                    await(started.get(dependency));
                }
                run(startup);
            } else {
                Future<?> future = WORKER.submit(() -> {
                    try {
                        run(startup);
                    } catch (RuntimeException e) {
                        Log.e("StartupManager", startup.getClass().getName() + " failed", e);
                        throw e;
                    }
                });
                started.put(key(startup.getClass().getName()), future);
                if (startup.waitOnMainThread()) {
                    awaited.add(future);
                }
            }
        }
        for (Future<?> future : awaited) {
            await(future);
        }
        return this;
    }

    private void run(AndroidStartup<?> startup) {
        long begin = System.currentTimeMillis();
        startup.create(context);
        long end = System.currentTimeMillis();
        synchronized (costTimes) {
            costTimes.add(new CostTimesModel(startup.getClass().getName(), begin, end));
        }
        if (level == LoggerLevel.DEBUG) {
            Log.d("StartupManager", startup.getClass().getName() + " took " + (end - begin) + "ms");
        }
    }

    /** The startups so that each comes after the ones it names; a cycle is an error. */
    private List<AndroidStartup<?>> sorted() {
        Map<String, AndroidStartup<?>> byKey = new LinkedHashMap<>();
        for (AndroidStartup<?> startup : startups) {
            byKey.put(key(startup.getClass().getName()), startup);
        }
        List<AndroidStartup<?>> order = new ArrayList<>();
        Map<String, Boolean> state = new HashMap<>();
        for (String key : byKey.keySet()) {
            visit(key, byKey, state, order);
        }
        return order;
    }

    private void visit(String key, Map<String, AndroidStartup<?>> byKey, Map<String, Boolean> state,
                       List<AndroidStartup<?>> order) {
        Boolean done = state.get(key);
        if (Boolean.TRUE.equals(done)) {
            return;
        }
        if (Boolean.FALSE.equals(done)) {
            throw new IllegalStateException("startup dependency cycle at " + key);
        }
        AndroidStartup<?> startup = byKey.get(key);
        if (startup == null) {
            throw new IllegalStateException("startup dependency not added: " + key);
        }
        state.put(key, false);
        for (String dependency : dependencies(startup)) {
            visit(dependency, byKey, state, order);
        }
        state.put(key, true);
        order.add(startup);
    }

    private static List<String> dependencies(AndroidStartup<?> startup) {
        List<String> keys = new ArrayList<>();
        List<String> names = startup.dependenciesByName();
        if (names != null) {
            for (String name : names) {
                keys.add(key(name));
            }
        }
        return keys;
    }

    private static String key(String name) {
        return name.startsWith(KEY_PREFIX) ? name : KEY_PREFIX + name;
    }

    private static void await(Future<?> future) {
        if (future == null) {
            return;
        }
        try {
            future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    public static final class Builder {
        private final List<AndroidStartup<?>> startups = new ArrayList<>();
        private LoggerLevel level = LoggerLevel.NONE;

        public Builder setLoggerLevel(LoggerLevel level) {
            this.level = level;
            return this;
        }

        public Builder addStartup(AndroidStartup<?> startup) {
            startups.add(startup);
            return this;
        }

        public StartupManager build(Context context) {
            return new StartupManager(context, new ArrayList<>(startups), level);
        }
    }
}
