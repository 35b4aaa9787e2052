package app.evnovan.api

/**
 * T narrows the bound item, so implementers avoid casting from EvnoVanItem.
 */
interface GenericItemBindListener<T : EvnoVanItem> {

    fun onItemBound(item: T)

}
