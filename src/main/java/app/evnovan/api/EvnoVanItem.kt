/*
 * Base item carrying a mutable Long id, which defaults to zero.
 */
package app.evnovan.api

abstract class EvnoVanItem : FragmentTyped {

    var evnoVanId = 0L

}
