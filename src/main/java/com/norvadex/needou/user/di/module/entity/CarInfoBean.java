package com.norvadex.needou.user.di.module.entity;

/** One mount's details (/cars/info). */
public class CarInfoBean {
}
