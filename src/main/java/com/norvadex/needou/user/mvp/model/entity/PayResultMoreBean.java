/*
 * Carries one public int count, num, read and written directly.
 */
package com.norvadex.needou.user.mvp.model.entity;

public class PayResultMoreBean {
    public int num;// 数量
}
