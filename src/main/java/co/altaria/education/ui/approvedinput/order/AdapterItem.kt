/*
 * Pairs any value with an Int view type so one list can hold mixed rows.
 */
package co.altaria.education.ui.approvedinput.order

data class AdapterItem<T>(
    val value: T,
    val viewType: Int
)
