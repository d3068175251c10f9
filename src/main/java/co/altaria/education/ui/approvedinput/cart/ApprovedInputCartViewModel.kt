/*
 * Holds one cart line: a fixed product id with editable name, BigDecimal price and quantity.
 */
package co.altaria.education.ui.approvedinput.cart

import java.math.BigDecimal

data class ApprovedInputCartViewModel(
    val productId: String,
    var name: String,
    var price: BigDecimal,
    var quantity: Int
)
