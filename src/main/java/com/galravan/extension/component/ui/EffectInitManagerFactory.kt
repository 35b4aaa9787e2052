/*
 * Zero-argument function object that builds a new LogUtil on each call.
 */
package com.galravan.extension.component.ui

import com.galravan.extension.effect.manager.LogUtil

internal object EffectInitManagerFactory : () -> LogUtil {
    override fun invoke() = LogUtil()
}
