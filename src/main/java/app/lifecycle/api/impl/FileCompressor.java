/*
 * Adapts PictureSelector's URI-to-file step: the path and tag go to FileHelper.getFilePath, and
 * the callback gets the original path as key with that result as value.
 */
package app.lifecycle.api.impl;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import app.common.sdk.lib.utils.FileHelper;

import android.content.Context;

/** @Desc: 处理普通文件，通过回调返回结果路径 */
public class FileCompressor implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, final String path, String tag, final OnKeyValueResultCallbackListener callback) {
        if (callback!=null){
            callback.onCallback(path,FileHelper.getFilePath(context,path,tag));
        }
    }
}
