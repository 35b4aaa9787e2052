package com.norvadex.needou.expose.net.entity;

import com.norvadex.needou.commonsdk.model.ResponseWrapBean;

/**
 * 列表接口的应答: 与 ResponseWrapBean 同一个信封, data 是数组, 整个信封交给页面
 */
public class ResponseArrayWrapBean<T> extends ResponseWrapBean<T> {
    /** The page this answer holds; the next request asks for the one after it. */
    private int page;

    public int getPage() {
        return page;
    }
}
