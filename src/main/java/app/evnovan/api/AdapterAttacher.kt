/*
 * Contract for receiving a SmartViewPager2Adapter when it gets attached.
 */
package app.evnovan.api

import com.smart.adapter.SmartViewPager2Adapter

interface AdapterAttacher {

    fun attachAdapter(adapter: SmartViewPager2Adapter)

}
