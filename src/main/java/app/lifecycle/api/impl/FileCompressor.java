package app.lifecycle.api.impl;

import core.base.common.utils.LogUtil;
import app.common.sdk.lib.compress.FileCompressEngine;
import app.common.sdk.lib.utils.FileHelper;

import android.content.Context;

/** @Desc: 处理普通文件，通过回调返回结果路径 */
public class FileCompressor implements FileCompressEngine {

    /**
     * Nothing is compressed here. The callback gets the original path and the path that FileHelper
     * derives from it and the tag.
     */
    @Override
    public void compress(Context context, final String path, String tag, final LogUtil callback) {
        // With a null callback the result is dropped.
        if (callback!=null){
            callback.onResult(path,FileHelper.getFilePath(context,path,tag));
        }
    }
}
