/*
 * Single-method callback that receives a clicked item as Any.
 */
package co.altaria.education.util

interface ObjectClickListener {
    fun onItemClicked(item: Any)
}
