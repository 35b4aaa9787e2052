package com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif;

import java.util.List;

/**
 * A page of GIFs for the chat input: the answer's meta (status, msg), its pagination
 * (offset, total count) and the GIFs.
 */
public class GifData {
    private MetaBean meta;
    private PaginationBean pagination;
    private List<GifBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<GifBean> getData() {
        return data;
    }

    public static class MetaBean {
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class PaginationBean {
        private int offset;
        private int totalCount;

        public int getOffset() {
            return offset;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
