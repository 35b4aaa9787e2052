package com.norvadex.needou.user.di.module.entity;

/** The chat VIP state (/chat-vip/*). */
public class ChatVip {
}
