/*
 * Zero-argument function object that creates a new ResetManager, imported here as
 * RxLifecycleTransformers, on each call.
 */
package com.galravan.extension.component.ui

import com.galravan.extension.component.manager.ResetManager as RxLifecycleTransformers

internal object ResetManagerFactory : () -> RxLifecycleTransformers {
    override fun invoke() = RxLifecycleTransformers()
}
