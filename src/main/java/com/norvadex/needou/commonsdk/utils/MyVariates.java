/*
 * Static fields that any class can read or overwrite, kept for the life of the process.
 */
package com.norvadex.needou.commonsdk.utils;

/**
 * 邀请弹窗在页面间共享的数据
 */
public class MyVariates {
    public static int mGoldNumber;
    public static String mFromUserAvatar = "";
    public static String mToUserAvatar = "";
}
