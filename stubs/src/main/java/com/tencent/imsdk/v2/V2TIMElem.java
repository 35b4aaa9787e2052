// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** One element of a message; further elements hang on as a chain. */
public class V2TIMElem {
    private V2TIMElem nextElem;

    public V2TIMElem getNextElem() {
        return nextElem;
    }

    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.nextElem != null) {
            last = last.nextElem;
        }
        last.nextElem = elem;
    }

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /**
     * There is no file server in process: a "download" copies the sender's local file, which is
     * where an in-process message's media lives. Answers on the main thread.
     */
    static void copyFile(final String from, final String to, final V2TIMDownloadCallback callback) {
        String error = null;
        long size = 0;
        if (from == null || !new File(from).isFile()) {
            error = "file not found: " + from;
        } else if (to == null) {
            error = "no path";
        } else {
            File target = new File(to);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    size += n;
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
        }
        if (callback == null) {
            return;
        }
        final String err = error;
        final long total = size;
        V2TIMManager.post(() -> {
            if (err != null) {
                callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, err);
            } else {
                callback.onProgress(new V2ProgressInfo(total, total));
                callback.onSuccess();
            }
        });
    }
}
