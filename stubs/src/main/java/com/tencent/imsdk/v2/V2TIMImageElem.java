// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
        String uuid = "img_" + Integer.toHexString(String.valueOf(path).hashCode());
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            imageList.add(new V2TIMImage(uuid + "_" + type, type, path));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String uuid;
        private final int type;
        private final String source;

        V2TIMImage(String uuid, int type, String source) {
            this.uuid = uuid;
            this.type = type;
            this.source = source;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            // Gives the local source path, and downloadImage copies that file, where the real SDK
            // gives a server URL and downloads from it.
            return source;
        }

        public int getSize() {
            return source == null ? 0 : (int) new java.io.File(source).length();
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            copyFile(source, path, callback);
        }
    }
}
