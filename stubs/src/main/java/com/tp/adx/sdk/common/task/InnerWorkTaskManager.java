// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
package com.tp.adx.sdk.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InnerWorkTaskManager {
    private static final InnerWorkTaskManager INSTANCE = new InnerWorkTaskManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static InnerWorkTaskManager getInstance() {
        return INSTANCE;
    }

    public void run(InnerWorker worker, int type) {
        executor.execute(worker);
    }
}
