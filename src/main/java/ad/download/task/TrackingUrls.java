/*
 * Sends third-party tracking pings for a bid: win, impression, click, download start and finish,
 * deeplink attempt and success, and WeChat invoke attempt and success, plus a single progress URL.
 * buildMacroMap produces macro values, and most methods pass them through replaceMacros to fill in
 * each URL just before it is requested. The per-bid methods read a URL list from the bid's
 * tracking data, drop duplicates through a HashSet and skip empty entries. They hand each URL to
 * InnerTaskManager as a separate task that calls InnerTrackingManager. Only impression and click
 * tally the results, through TrackingCounter, and send one start event and one completion event to
 * InnerSendEventMessage.
 */
package ad.download.task;

import android.text.TextUtils;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.tracking.InnerTrackingManager;
import com.tp.adx.sdk.util.InnerLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TrackingUrls {

    /**
     * 构建宏替换参数
     */
    public static Map<String, Long> buildMacroMap(TPPayloadInfo payloadInfo) {
        // The returned map is never null; a null payloadInfo gives an empty map, and replaceMacros
        // then leaves every URL unchanged.
        Map<String, Long> macroMap = new HashMap<>();
        if (payloadInfo == null) return macroMap;

        // 初始化所有宏为默认值
        String[] macros = {
                "__WIDTH__", "__HEIGHT__", "__TIMESTAMP__", "__TS__",
                "__CLIENT_DOWN_X__", "__CLIENT_DOWN_Y__",
                "__CLIENT_UP_X__", "__CLIENT_UP_Y__",
                "__DOWN_X__", "__SLD__", "__DOWN_Y__", "__UP_X__", "__UP_Y__",
                "__X_MAX_ACC__", "__Y_MAX_ACC__", "__Z_MAX_ACC__"
        };
        for (String macro : macros) {
            // Each listed macro starts at -999; only __SLD__ is overwritten below, so the others
            // are sent as -999.
            macroMap.put(macro, -999L);
        }

        // 根据 click_type 设置 SLD 值
        long sldValue = 0;
        // A missing ext or splash config leaves __SLD__ at 0.
        TPPayloadInfo.Ext ext = payloadInfo.getExt();
        if (ext != null) {
            TPPayloadInfo.Ext.CnSplashConfig splashConfig = ext.getCn_splash_config();
            if (splashConfig != null) {
                int clickType = splashConfig.getClick_type();
                // click_type 2 gives 2 and click_type 3 gives 1; any other value, for example 1,
                // gives 0.
                if (clickType == 2) sldValue = 2;
                else if (clickType == 3) sldValue = 1;
            }
        }
        macroMap.put("__SLD__", sldValue); // 添加 SLD 值

        return macroMap;
    }

    /**
     * 替换 URL 中的宏
     */
    public static String replaceMacros(String url, Map<String, Long> macroMap) {
        // Edits a copy of the URL in place; url must not be null.
        StringBuilder result = new StringBuilder(url);
        for (Map.Entry<String, Long> entry : macroMap.entrySet()) {
            String macro = entry.getKey();
            Long value = entry.getValue();
            // A null value leaves that macro's text in the URL as it is.
            if (value == null) continue;

            // Every occurrence of each macro is replaced. For example,
            // "a=__TS__&b=__TS__" with __TS__ = 5 becomes "a=5&b=5".
            int index = result.indexOf(macro);
            while (index != -1) { // 宏存在
                result.replace(index, index + macro.length(), value.toString());
                // The search resumes just past the inserted digits: after __TS__ at index 2 is
                // replaced with "5", it resumes at 3, so inserted text is never scanned again.
                index = result.indexOf(macro, index + value.toString().length());
            }
        }
        return result.toString();
    }

    //调起微信
    public static void trackWxInvokeAttempts(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> macroMap) {

        // Each level of the bid's tracking data is optional; a null at any level sends nothing.
        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = tracking.getEm();
        if (em == null) return;

        // The HashSet drops duplicate URLs, so a URL listed twice is requested once, in no fixed
        // order.
        HashSet<String> urlSet = new HashSet<>();
        if (em.getWx_invoke_attempt() != null)
            urlSet.addAll(em.getWx_invoke_attempt());


        InnerLog.v("InnerTrackNotification", "download start list:" + urlSet.toString());
        for (String url : urlSet) {
            if (TextUtils.isEmpty(url)) continue;

            // Each URL becomes its own task; macro replacement happens inside the task, just
            // before the request.
            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {
                    String trackUrl = replaceMacros(url, macroMap);
                    // Both result callbacks are empty, so the outcome of this ping is not reported
                    // anywhere.
                    InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {

                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }
                    });
                }
            });

        }
    }


    public static void trackProgress(String trackUrl) {


        // A null or empty URL sends nothing; this URL is requested as given, with no macro
        // replacement.
        if (TextUtils.isEmpty(trackUrl)) return;
        InnerLog.v("InnerTrackNotification", "progress list:" + trackUrl);

        InnerTaskManager.getInstance().runNormalTask(new Runnable() {
            @Override
            public void run() {

                InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                    @Override
                    public void onSuccess(String url) {

                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }
                });

            }
        });

    }

    /**
     * Same flow as trackWxInvokeAttempts, over the em download_finish list.
     */
    public static void trackDownloadFinish(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> macroMap) {

        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = tracking.getEm();
        if (em == null) return;

        HashSet<String> urlSet = new HashSet<>();
        if (em.getDownload_finish() != null)
            urlSet.addAll(em.getDownload_finish());

        InnerLog.v("InnerTrackNotification", "download start list:" + urlSet.toString());
        for (String url : urlSet) {
            if (TextUtils.isEmpty(url)) continue;

            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {

                    String trackUrl = replaceMacros(url, macroMap);
                    InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {

                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }
                    });

                }
            });

        }
    }

    /**
     * Same flow as trackWxInvokeAttempts, over the em download_start list.
     */
    public static void trackDownloadStart(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> macroMap) {

        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = tracking.getEm();
        if (em == null) return;

        HashSet<String> urlSet = new HashSet<>();
        if (em.getDownload_start() != null)
            urlSet.addAll(em.getDownload_start());

        InnerLog.v("InnerTrackNotification", "download start list:" + urlSet.toString());
        for (String url : urlSet) {

            if (TextUtils.isEmpty(url)) continue;

            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {
                    String trackUrl = replaceMacros(url, macroMap);
                    InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {

                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {


                        }
                    });
                }
            });

        }
    }

    /**
     * Reads the nurl list straight from tracking; the em level is not needed here.
     */
    public static void trackWin(TPPayloadInfo.SeatBid.BidCn bidCn) {

        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;

        HashSet<String> urlSet = new HashSet<>();
        if (tracking.getNurl() != null)
            urlSet.addAll(tracking.getNurl());

        InnerLog.v("InnerTrackNotification", "win list:" + urlSet.toString());
        for (String url : urlSet) {
            if (TextUtils.isEmpty(url)) continue;

            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {
                    // Win URLs are requested as listed, because no macro map is passed to this
                    // method.
                    InnerTrackingManager.getInstance().innerTracking(url, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {

                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }
                    });

                }
            });
        }
    }


    public static void trackImpression(TPPayloadInfo.SeatBid.BidCn bidCn, InnerSendEventMessage message, Map<String, Long> macroMap) {

        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;

        HashSet<String> urlSet = new HashSet<>();
        if (tracking.getImpurl() != null)
            urlSet.addAll(tracking.getImpurl());
        // Null and empty entries are removed before the counter is sized, so total equals the
        // number of tasks dispatched below and completion can be reached; the isEmpty check in the
        // loop then never skips.
        urlSet.remove(null);
        urlSet.remove("");

        InnerLog.v("InnerTrackNotification", "imp list:" + urlSet.toString());

        // The start event goes out before any request, with -1 as its result value.
        message.sendThirdShowStart("6145", -1);


        // With an empty set, total is 0 and no request runs, so notifyIfComplete is never called
        // and only the start event is sent.
        final TrackingCounter counter = new TrackingCounter(urlSet.size(), message, new TrackingCounter.CompletionListener() {
            @Override
            public void onComplete(boolean allSuccess, InnerSendEventMessage eventMessage) {
                // Example: with three URLs where two succeed and one fails, successCount is 2 and
                // failCount is 3, so allSuccess is false and 2 is sent; three successes send 1.
                eventMessage.sendThirdShowStart("6150", allSuccess ? 1 : 2);
            }
        });


        for (String url : urlSet) {
            if (TextUtils.isEmpty(url)) continue;

            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {

                    String trackUrl = replaceMacros(url, macroMap);

                    InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {
                            // Both callbacks lock the counter so increments from callbacks on
                            // different threads are not lost; notifyIfComplete takes the same lock
                            // again, which Java's reentrant monitors allow.
                            synchronized (counter) {
                                counter.successCount++;
                                // failCount counts every finished request, so a success raises
                                // both counters.
                                counter.failCount++;
                                counter.notifyIfComplete();
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            synchronized (counter) {
                                // A failure raises only the finished count, so successCount falls
                                // behind and the final result becomes 2.
                                counter.failCount++;
                                counter.notifyIfComplete();
                            }
                        }
                    });

                }
            });

        }
    }

    //调起应用
    public static void trackDeeplinkSuccess(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> macroMap) {

        // Same flow as trackWxInvokeAttempts, over the em app_invoke_success list.
        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = tracking.getEm();
        if (em == null) return;

        HashSet<String> urlSet = new HashSet<>();
        if (em.getApp_invoke_success() != null)
            urlSet.addAll(em.getApp_invoke_success());

        InnerLog.v("InnerTrackNotification", "deeplink start list:" + urlSet.toString());
        for (String url : urlSet) {
            if (TextUtils.isEmpty(url)) continue;

            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {

                    String trackUrl = replaceMacros(url, macroMap);

                    InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {

                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }
                    });

                }
            });

        }
    }

    //调起 deeplink
    public static void trackDeeplinkAttempt(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> macroMap) {

        // Same flow as trackWxInvokeAttempts, over the em deeplink_attempt list.
        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = tracking.getEm();
        if (em == null) return;

        HashSet<String> urlSet = new HashSet<>();
        if (em.getDeeplink_attempt() != null)
            urlSet.addAll(em.getDeeplink_attempt());

        InnerLog.v("InnerTrackNotification", "deeplink start list:" + urlSet.toString());
        for (String url : urlSet) {
            if (TextUtils.isEmpty(url)) continue;

            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {
                    String trackUrl = replaceMacros(url, macroMap);
                    InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {

                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }
                    });
                }
            });

        }
    }

    //调起微信
    public static void trackWxInvokeSuccess(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> macroMap) {

        // Same flow as trackWxInvokeAttempts, over the em wx_invoke_success list.
        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = tracking.getEm();
        if (em == null) return;

        HashSet<String> urlSet = new HashSet<>();
        if (em.getWx_invoke_success() != null)
            urlSet.addAll(em.getWx_invoke_success());

        InnerLog.v("InnerTrackNotification", "download start list:" + urlSet.toString());
        for (String url : urlSet) {
            if (TextUtils.isEmpty(url)) continue;

            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {
                    String trackUrl = replaceMacros(url, macroMap);
                    InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {

                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }
                    });
                }
            });

        }
    }

    /**
     * Same counting scheme as trackImpression, over the clkurl list with its own start and
     * completion event codes.
     */
    public static void trackClick(TPPayloadInfo.SeatBid.BidCn bidCn, InnerSendEventMessage message, Map<String, Long> macroMap) {

        if (bidCn == null) return;
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (tracking == null) return;

        HashSet<String> urlSet = new HashSet<>();
        if (tracking.getClkurl() != null)
            urlSet.addAll(tracking.getClkurl());
        // Removing these before sizing the counter keeps total equal to the number of requests
        // that report back.
        urlSet.remove(null);
        urlSet.remove("");

        // 点击发送
        InnerLog.v("InnerTrackNotification", "click list:" + urlSet.toString());

        // Sent before any click request, with -1 as its result value; with no URLs, this is the
        // only event sent.
        message.sendThirdClickStart("6245", -1);

        final TrackingCounter counter = new TrackingCounter(urlSet.size(), message, new TrackingCounter.CompletionListener() {
            @Override
            public void onComplete(boolean allSuccess, InnerSendEventMessage eventMessage) {
                eventMessage.sendThirdClickStart("6250", allSuccess ? 1 : 2);
            }
        });

        for (String url : urlSet) {
            if (TextUtils.isEmpty(url)) continue;

            InnerTaskManager.getInstance().runNormalTask(new Runnable() {
                @Override
                public void run() {

                    String trackUrl = replaceMacros(url, macroMap);

                    InnerTrackingManager.getInstance().innerTracking(trackUrl, new InnerTrackingManager.InnerTrackingListener() {
                        @Override
                        public void onSuccess(String url) {

                            // Success counts both as finished and as succeeded, under the
                            // counter's lock.
                            synchronized (counter) {
                                counter.successCount++;
                                counter.failCount++;
                                counter.notifyIfComplete();
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                            // Failure counts only as finished, so the completion event carries 2.
                            synchronized (counter) {
                                counter.failCount++;
                                counter.notifyIfComplete();
                            }
                        }
                    });

                }
            });


        }
    }

    // 用于统计异步任务结果
    public static class TrackingCounter {
        public int failCount; // 已完成数（成功与失败）
        public int successCount; // 成功数
        public int total; // 总任务数
        public WeakReference<InnerSendEventMessage> messageRef; // 弱引用持有 Message
        public CompletionListener callback; // 回调接口，用于通知完成状态

        /**
         * total must equal the number of requests that will report back, or onComplete is never
         * reached.
         */
        public TrackingCounter(int total, InnerSendEventMessage message, CompletionListener callback) {
            this.total = total;
            this.messageRef = new WeakReference<>(message);
            this.callback = callback;

        }

        // 线程安全地判断是否所有任务完成
        public synchronized void notifyIfComplete() {
            // Fires only when the finished count equals total exactly and the message can still be
            // reached; if the message has been collected, the completion event is dropped.
            if (total == failCount && messageRef != null && messageRef.get() != null) {
                // allSuccess holds when every finished request succeeded, since both counts then
                // match.
                callback.onComplete(successCount == failCount, messageRef.get());
            }
        }

        // 回调接口，用于通知任务完成状态
        public interface CompletionListener {
            void onComplete(boolean allSuccess, InnerSendEventMessage eventMessage);
        }
    }
}
