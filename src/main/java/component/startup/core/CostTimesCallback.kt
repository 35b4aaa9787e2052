/*
 * Receives the total startup cost time plus per-task cost details.
 */
package component.startup.core

import com.rousetime.android_startup.model.CostTimesModel

fun interface CostTimesCallback {

    fun onCostTimesReported(costTime: Long, costTimes: List<CostTimesModel>)

}
