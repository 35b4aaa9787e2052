/*
 * Zero-argument function object that returns a new MakeupTabController on each call.
 */
package com.galravan.extension.component.ui

import app.makeup.beauty.tabs.MakeupTabController

internal object LinkEffectManagerFactory : () -> MakeupTabController {
    override fun invoke() = MakeupTabController()
}
