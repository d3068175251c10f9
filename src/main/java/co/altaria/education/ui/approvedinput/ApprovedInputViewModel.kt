/*
 * Holds one approved input for display, with a helper that averages its ratings.
 */
package co.altaria.education.ui.approvedinput

data class ApprovedInputViewModel(
    val id: Int,
    val name: String,
    val description: String,
    val images: List<String>,
    val ratings: List<Double>,
    val price: Double = 0.0,
    val isRecommended: Boolean = false
) {
    fun getAverageRating(): Float {
        var total = 0.0
        for (r in ratings) {
            total += r
        }
        // A non-positive sum, including an empty list, gives 0 and avoids division by zero; [4.0,
        // 5.0] gives 4.5.
        if (total <= 0) return 0.0f
        return (total / ratings.size).toFloat()
    }
}
