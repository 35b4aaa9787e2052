package com.norvadex.needou.commonres.bean;

/** A Shande pay order (spring/charge/shande/pay). */
public class ShanDePayBean {
}
