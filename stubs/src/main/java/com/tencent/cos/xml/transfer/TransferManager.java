// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served: no
// network here; only what the app calls.
// An upload answers, on the main thread, with the URL the object would have in its bucket and
// region (https://BUCKET.cos.REGION.myqcloud.com/KEY) when the source file is there, or with a
// client failure when it isn't; the file goes nowhere.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;

public class TransferManager {
    /** The client error code for a source that can't be read. */
    private static final int ERROR_SOURCE = 10001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask();
        CosXmlRequest request = new CosXmlRequest(bucket, cosPath);
        File source = srcPath == null ? null : new File(srcPath);
        MAIN.post(() -> {
            if (source == null || !source.isFile()) {
                task.finish(listener -> listener.onFail(request,
                        new CosXmlClientException(ERROR_SOURCE, "source file not found: " + srcPath), null));
                return;
            }
            long size = source.length();
            if (task.progressListener != null) {
                task.progressListener.onProgress(size, size);
            }
            COSXMLUploadTask.COSXMLUploadTaskResult result = new COSXMLUploadTask.COSXMLUploadTaskResult();
            String key = cosPath == null ? "" : cosPath.replaceFirst("^/+", "");
            String scheme = service.getConfig() == null || service.getConfig().isHttps() ? "https" : "http";
            String region = service.getConfig() == null ? null : service.getConfig().getRegion();
            result.accessUrl = scheme + "://" + bucket + ".cos." + region + ".myqcloud.com/" + key;
            task.finish(listener -> listener.onSuccess(request, result));
        });
        return task;
    }
}
