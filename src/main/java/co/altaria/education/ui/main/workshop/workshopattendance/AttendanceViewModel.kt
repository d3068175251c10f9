/*
 * Carries one attendance record for a survey respondent, with name, image, phone, card number and
 * that card number's sync flag.
 */
package co.altaria.education.ui.main.workshop.workshopattendance

open class AttendanceViewModel(
    val id: Int, val respondentId: Int,
    var farmerImage: String, val farmerName: String,
    val responseIdString: String, val phoneNumber: String? = null,
    val respondentContext: Int, val surveyId: Int,
    val cardNumber: String? = null,
    val isCardNumberSynced: Int,
    val createdAt: String
)
