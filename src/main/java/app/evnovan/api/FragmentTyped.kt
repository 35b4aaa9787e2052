package app.evnovan.api

/**
 * Every EvnoVanItem must supply this Int, since the abstract item class inherits the
 * property.
 */
interface FragmentTyped {

    val fragmentType: Int

}
