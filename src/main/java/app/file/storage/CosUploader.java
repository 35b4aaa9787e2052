/*
 * Uploads a local file to a COS bucket through the COS XML SDK and reports progress, the object's
 * URL or an error code to a caller-supplied callback. A process-wide instance holds one service
 * configuration, so setRegion2 must run before upload2, which passes that configuration into a new
 * CosXmlService. upload2 wraps the given key, secret and session token in a credential provider.
 * startUpload then builds a transfer manager, starts the task and forwards the SDK's listener
 * calls to UploadCallback.
 */
package app.file.storage;

import app.cloud.auth.CredentialProvider;
import app.cloud.auth.Credentials;
import app.cloud.auth.SessionCredentials;

import android.app.Application;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.common.QCloudClientException;

public class CosUploader {

    /**
     * Created lazily by getInstance; volatile so a thread that sees it non-null also sees the
     * fully constructed object.
     */
    public volatile static CosUploader instance;
    /**
     * Null until setRegion2 runs; each call replaces it, and only services built afterwards use
     * the new region.
     */
    public CosXmlServiceConfig serviceConfig;

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static CosUploader getInstance() {
        if(instance == null) {
            synchronized (CosUploader.class) {
                if(instance == null) {
                    instance = new CosUploader();
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * 上传文件
     * @param context 应用上下文
     * @param bucketName 桶名称
     * @param cosPath 服务端文件路径 /path/file_name 必须带上文件名，如/image/avatar.png
     * @param srcPath new File().getPath()
     * @param uploadId 传给 TransferManager.upload 的 uploadId
     */
    public void upload2(Application context, String bucketName, String cosPath, String srcPath,
                        String uploadId, String secretId, String secretKey, String sessionToken,
                        UploadCallback callback){
        // 腾讯云永久密钥，或者临时秘钥，永久密钥可能失效
        CosXmlService service = new CosXmlService(context, serviceConfig,
                new CosCredentialProvider(secretId, secretKey, sessionToken));

        // 启动上传
        startUpload(bucketName, cosPath, srcPath, service, uploadId, callback);
    }

    public void setRegion2(String region){
        // 实例化传输配置实例。
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .setDebuggable(true)
                .builder();
    }

    /**
     * Only onSuccess2 and onFail2 must be implemented; onProgress2 does nothing unless overridden.
     */
    public abstract static class UploadCallback {
        /**
         * 返回地址 {
         *     cosXmlResult.accessUrl 最终地址
         * }
         * @param resultUrl 结果地址
         */
        public abstract void onSuccess2(String resultUrl);

        /**
         * 失败
         */
        public abstract void onFail2(int code, String errorMessage);

        /**
         * 上传进度
         * @param progress 当前进度
         * @param total    任务的总大小
         */
        public void onProgress2(long progress,long total){
        }

    }

    public final void startUpload(String bucketName, String cosPath, String sourcePath,
                             CosXmlService cosXmlService, String uploadId, UploadCallback callback) {
        // 初始化 TransferConfig，这里使用默认配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // 初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService,
                transferConfig);
        // 启动上传任务
        COSXMLTask cosxmlTask = transferManager.upload(bucketName, cosPath,
                sourcePath, uploadId);
        //设置进度监听
        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                callback.onProgress2(progress,total);
            }
        });
        // 设置返回结果回调
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The upload task's result type carries accessUrl, the object's final address, and
                // that is all the callback receives.
                COSXMLUploadTask.COSXMLUploadTaskResult cosXmlResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                callback.onSuccess2(cosXmlResult.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                // A client-side exception takes precedence and reports its SDK error code;
                // otherwise the HTTP status code and the service's message are used; with neither
                // set, no callback runs.
                if (exception != null) {
                    callback.onFail2(exception.errorCode,exception.getMessage());
                } else  if(serviceException != null) {
                    callback.onFail2(serviceException.getStatusCode(),serviceException.getErrorMessage());
                }
            }
        });
    }

    /**
     * An inner, non-static class, so it is created from an uploader instance; it holds the three
     * values passed to upload2.
     */
    public class CosCredentialProvider extends CredentialProvider {
        public String secretId;
        public String secretKey;
        public String token;

        public CosCredentialProvider(String secretId, String secretKey, String token){
            this.secretId=secretId;
            this.secretKey=secretKey;
            this.token=token;
        }
        @Override
        public Credentials getCredentials() throws QCloudClientException {
            // Each call issues credentials valid from now for 300 seconds; with tokenTime 1000 the
            // window is 1000 to 1300, in epoch seconds.
            long tokenTime = System.currentTimeMillis() / 1000;
            // 临时秘钥 SessionCredentials，有效期 300 秒
            SessionCredentials credentials = new SessionCredentials(secretId,
                    secretKey,token, tokenTime, tokenTime + 300);
            return credentials;
        }
    }

}
