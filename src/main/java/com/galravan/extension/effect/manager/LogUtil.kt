package com.galravan.extension.effect.manager

/** The effect-init manager that EffectInitManagerFactory builds; no caller uses a member of it. */
class LogUtil
