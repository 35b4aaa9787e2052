/*
 * Lazily created singleton holding a FIFO queue of headline animation items. addData appends to
 * the tail and removeData takes from the head.
 */
package com.norvadex.needou.expose.utils;

import com.norvadex.needou.expose.model.SVGAHeadlines;

import java.util.LinkedList;

public class HeadlinesHelper {

    private LinkedList<SVGAHeadlines> mList = new LinkedList<SVGAHeadlines>();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance; only
     * creation is synchronized, not the list.
     */
    private static volatile HeadlinesHelper sInstance;

    public static HeadlinesHelper getInstance() {
        if (sInstance == null) {
            synchronized (HeadlinesHelper.class) {
                if (sInstance == null) {
                    sInstance = new HeadlinesHelper();
                }
            }
        }
        return sInstance;
    }

    public void addData(SVGAHeadlines obj) {
        // Null items are dropped.
        if (obj == null) {
            return;
        }
        mList.add(obj);
    }

    public SVGAHeadlines removeData() {

        // poll returns null when the queue is empty rather than throwing.
        return mList.poll();
    }


}
