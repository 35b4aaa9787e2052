package com.norvadex.needou.user.di.module.entity;

/** One profile question answer (/spring/coin_activity/profile_answers). */
public class AnswerBean {
}
