package co.altaria.education.ui.main.workshop.summary

import co.altaria.education.ui.main.workshop.workshopattendance.AttendanceViewModel
import com.jalmevio.surveys.model.Farmer

/**
 * id reuses respondentId; a null image or createdAt becomes an empty string.
 */
fun Farmer.toAttendanceViewModel() = AttendanceViewModel(
    respondentId = respondentId,
    id = respondentId,
    farmerImage = image ?: "",
    farmerName = name,
    responseIdString = responseIdString,
    phoneNumber = phoneNumber,
    respondentContext = context,
    surveyId = surveyId,
    cardNumber = cardNumber,
    isCardNumberSynced = cardNumberSync,
    createdAt = createdAt ?: ""
)
