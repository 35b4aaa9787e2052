/*
 * Implements UserProvider with an init that does nothing and keeps no state.
 */
package com.norvadex.needou.login.service.impl;

import android.content.Context;

import com.norvadex.needou.expose.router.provider.UserProvider;

public class UserProviderImpl implements UserProvider {
    @Override
    public void init(Context context) {
    }
}
