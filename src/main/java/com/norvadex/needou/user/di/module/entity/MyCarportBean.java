package com.norvadex.needou.user.di.module.entity;

/** One mount a user owns (/cars/mycar). */
public class MyCarportBean {
}
