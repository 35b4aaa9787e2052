package com.norvadex.needou.expose.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用户模块对外提供的服务（ARouter provider）。
 */
public interface UserProvider extends IProvider {
}
