package com.norvadex.needou.user.di.module.entity;

import java.util.HashMap;
import java.util.Map;

/** The profile items changed on an edit page, sent together by saveUserInfo. */
public class EditUserInfoData {

    private final Map<String, Object> changed = new HashMap<>();

    public void update(EInfo info, Object value) {
        changed.put(info.key, value);
    }

    public Map<String, Object> getChangedMap() {
        return changed;
    }
}
