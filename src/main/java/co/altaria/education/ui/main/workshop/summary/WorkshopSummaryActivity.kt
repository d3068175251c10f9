package co.altaria.education.ui.main.workshop.summary

import co.altaria.education.ui.main.workshop.workshopattendance.AttendanceViewModel
import com.jalmevio.surveys.model.Farmer

/**
 * wallet reuses respondentId; a null image or createdAt becomes an empty string.
 */
fun Farmer.toAttendanceViewModel() = AttendanceViewModel(
    respondentId = respondentId,
    wallet = respondentId,
    image = image ?: "",
    name = name,
    responseIdString = responseIdString,
    phoneNumber = phoneNumber,
    context = context,
    surveyId = surveyId,
    cardNumber = cardNumber,
    cardNumberSync = cardNumberSync,
    createdAt = createdAt ?: ""
)
