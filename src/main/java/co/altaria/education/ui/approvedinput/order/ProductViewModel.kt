/*
 * One product row within an order, with quantity and amount already held as strings.
 */
package co.altaria.education.ui.approvedinput.order

data class ProductViewModel(
    val name: String,
    val quantity: String,
    val totalAmount: String
)
