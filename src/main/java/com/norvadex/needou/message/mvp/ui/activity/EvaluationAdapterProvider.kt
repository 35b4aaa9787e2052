/*
 * Returns a new EvaluationGiftAdapter with null initial data on each invocation.
 */
package com.norvadex.needou.message.mvp.ui.activity

import com.norvadex.needou.message.mvp.ui.adapter.EvaluationGiftAdapter

object EvaluationAdapterProvider : () -> EvaluationGiftAdapter {
    override fun invoke(): EvaluationGiftAdapter {
        return EvaluationGiftAdapter(null)
    }
}
