package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * The JSON put in an offline push's ext: {"entity": {...}}.
 */
public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
