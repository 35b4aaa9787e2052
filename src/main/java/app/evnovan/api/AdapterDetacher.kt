/*
 * Contract for being handed a SmartViewPager2Adapter upon its detachment.
 */
package app.evnovan.api

import com.smart.adapter.SmartViewPager2Adapter

interface AdapterDetacher {

    fun detachAdapter(adapter: SmartViewPager2Adapter)

}
