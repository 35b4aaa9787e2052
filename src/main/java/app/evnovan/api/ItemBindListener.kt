/*
 * Bind callback taking base items; GenericItemBindListener offers a typed one.
 */
package app.evnovan.api

@Deprecated("")
interface ItemBindListener {

    @Deprecated("")
    fun onItemBound(item: EvnoVanItem)

}
