package com.norvadex.needou.commonsdk.model;

/**
 * The same answer envelope as ResponseWrapBean, under the name some callers parse it with.
 */
public class BaseResponse<T> extends ResponseWrapBean<T> {
}
