/*
 * Carries the workshop's start and end date and time strings plus its attendance list for display.
 */
package co.altaria.education.ui.main.workshop.summary

import co.altaria.education.ui.main.workshop.workshopattendance.AttendanceViewModel

data class SummaryViewModel(
    var startDate: String,
    var startTime: String,
    var endDate: String,
    var endTime: String,
    var attendances: List<AttendanceViewModel>
)
