package com.norvadex.needou.user.di.module.entity;

/** One VIP package on sale (/vip/*). */
public class VipPackageBean {
}
