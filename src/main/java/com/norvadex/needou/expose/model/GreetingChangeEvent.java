package com.norvadex.needou.expose.model;

/**
 * EventBus 事件 (tag "GreetingChangeEvent"): 专属招呼文改过了, 列表重新读取
 */
public class GreetingChangeEvent {
}
