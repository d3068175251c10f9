/*
 * One order entry, with date, time, summary and total as ready-made strings, plus its product
 * rows.
 */
package co.altaria.education.ui.approvedinput.order

data class OrderItemViewModel(
    val date: String,
    val time: String,
    val summary: String,
    val totalAmount: String,
    val products: List<ProductViewModel>
)
