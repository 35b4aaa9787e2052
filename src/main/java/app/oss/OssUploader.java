/*
 * Uploads local files to an object storage bucket through the Alibaba Cloud OSS SDK, using
 * temporary STS credentials. A lazily created singleton holds one client. init must run before
 * upload, because upload calls ossClient directly. upload starts an asynchronous put and passes
 * progress, the final URL or a failure code and message to an UploadCallback. Only the most
 * recently started task is kept.
 */
package app.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import app.network.ApiConfig;

public class OssUploader {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static OssUploader instance;

    /**
     * The first null check skips locking once the instance exists. The second, inside the lock,
     * stops two threads that both passed the first check from creating two instances.
     */
    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    public String endpoint;
    public OSS ossClient;
    public OSSAsyncTask<PutObjectResult> uploadTask;

    /**
     * The URL is built from ApiConfig.BASE_URL when the object is constructed, so it keeps the
     * value BASE_URL had at that moment.
     */
    public String secretPath;

    public OssUploader() {
        endpoint = "https://oss-cn-guangzhou.aliyuncs.com";
        secretPath = ApiConfig.BASE_URL + "/spring/appconfig/secret-ali";
    }

    /**
     * Each call builds a new client that replaces the old one. The credentials stay fixed inside
     * the provider, so new tokens require another init call.
     */
    public void init(Context context, String accessKeyId, String accessKeySecret, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        ossClient = new OSSClient(context, endpoint, credentialProvider);
    }

    /**
     * The file is stored in the given bucket under objectKey. callback may be null, and every
     * notification checks for that.
     */
    public void upload(String baseUrl, String bucketName, String objectKey, String uploadFilePath, UploadCallback callback) {

        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                callback.onProgress(currentSize, totalSize);
            }
        });
        // Each call overwrites uploadTask, so only the latest upload's task stays reachable
        // through this object.
        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    // The URL is baseUrl, a slash, then objectKey. For example, base B and key
                    // "report/a.jpg" give "B/report/a.jpg". A base ending in a slash would produce
                    // a double slash.
                    callback.onSuccess(baseUrl + "/" + objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 客户端异常，例如网络异常等。
                    clientExcepion.printStackTrace();
                    if (callback != null) {
                        // Client-side failures report -1 as the status code. If both exceptions
                        // are non-null, the callback receives two onFailure calls.
                        callback.onFailure(-1, clientExcepion.getMessage());
                    }
                }
                // Service errors reach the callback as status code and message; a null
                // callback skips every notification.
                if (serviceException != null) {
                    // 服务端异常。
                    if (callback != null) {
                        callback.onFailure(serviceException.getStatusCode(), serviceException.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Subclasses must handle success and failure. Progress is optional and does nothing unless
     * overridden.
     */
    public static abstract class UploadCallback {
        public void onProgress(long currentSize, long totalSize) {
        }

        public abstract void onSuccess(String url);

        public abstract void onFailure(int statusCode, String msg);
    }
}
