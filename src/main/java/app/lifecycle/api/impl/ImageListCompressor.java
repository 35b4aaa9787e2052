/*
 * Compresses a batch of picked image URIs with Luban and reports each outcome through
 * PictureSelector's key-value callback, keyed by the source path. Luban's filter decides per path
 * whether to compress, the rename hook names each output file, and the compress listener maps
 * success to the output's absolute path and failure to null.
 */
package app.lifecycle.api.impl;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import app.media.api.util.DensityUtil;
import app.common.sdk.lib.utils.FileNameUtils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageListCompressor implements CompressFileEngine {
    /**
     * Passed to Luban's ignoreBy, a size limit in kilobytes under which Luban leaves an image
     * uncompressed, so with the default, files under 100 KB are not compressed.
     */
    public int quality = 100;
    public ImageListCompressor() {

    }

    public ImageListCompressor(int quality) {
        this.quality = quality;
    }
    @Override
    public void onStartCompress(Context context, final ArrayList<Uri> paths, final OnKeyValueResultCallbackListener callback) {
        Luban.with(context).load(paths)
                .ignoreBy(quality)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The suffix is taken from the last dot in the file name. For "/a/b.png"
                        // the output name ends in ".png", and a file name with no dot gets ".jpg".
                        String extSuffix = ".jpg";
                        int lastIndexOf = filePath.lastIndexOf(".");
                        // The dot must come after the last slash, so a dot in a directory name is
                        // ignored: "/a.b/c" keeps the ".jpg" default.
                        if (lastIndexOf != -1 && lastIndexOf > filePath.lastIndexOf("/")) {
                            extSuffix = filePath.substring(lastIndexOf);
                        }
                        // 压缩文件名：以 CMP_ 生成的名称 + 原扩展名（无扩展名时用 .jpg）
                        String compressFileName = FileNameUtils.createFileName("CMP_") + extSuffix;
                        return compressFileName;
                    }
                })
                .filter(new CompressionPredicate() {
                    // A GIF or a non-image is still compressed unless isSkipCompress returns true
                    // for it; only that check can exclude such a path.
                    @Override
                    public boolean apply(String path) {
                        // 是图片且不是 GIF 时压缩
                        if (DensityUtil.isImage(path) && !DensityUtil.isGif(path)) {
                            return true;
                        }
                        // 其余情况仅在不需跳过时压缩
                        return !DensityUtil.isSkipCompress(path);
                    }
                })
                .setCompressListener(new OnNewCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String path, Throwable e) {
                        if (callback != null) {
                            // A failed entry is reported with a null value, so callers must handle
                            // null for that key.
                            callback.onCallback(path, null);
                        }
                    }

                    @Override
                    public void onSuccess(String path, File file) {
                        if (callback != null) {
                            callback.onCallback(path, file.getAbsolutePath());
                        }
                    }
                }).launch();
    }
}
