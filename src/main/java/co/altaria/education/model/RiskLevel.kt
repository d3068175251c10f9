/*
 * Pairs a risk level id with its type label.
 */
package co.altaria.education.model

data class RiskLevel(
    val id: Long,
    val type: String
)
