/*
 * Holds one infestation's name, risk level, location and date as strings.
 */
package co.altaria.education.ui.main.infestation

data class InfestationViewModel(
    val name: String,
    val riskLevel: String,
    val location: String,
    val date: String
)
