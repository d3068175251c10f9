/*
 * Declares the two sides of the workshop summary screen. View lists the display, error and
 * sync-result callbacks a screen implements. Presenter lists the loading and sync requests it
 * accepts. A screen attaches itself to a Presenter through BasePresenter before calling the load
 * methods, and the View methods carry results such as attendance lists and sync outcomes.
 */
package co.altaria.education.ui.main.workshop.summary

import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView
import co.altaria.education.ui.main.workshop.workshopattendance.AttendanceViewModel

interface WorkshopSummaryContract {
    interface View : BaseView {
        fun showFacilitatorName(name : String)
        fun showWorkshopTimings(startDate: String, startTime :String, endTime : String)
        fun showFacilitatorComments(comments : String)
        fun showAttendance(attendanceViewModels: List<AttendanceViewModel>)
        fun onError(throwable: Throwable)
        fun showSummary(summary: SummaryViewModel)
        fun showSyncSuccess()
        fun showSyncFailed()
    }
    interface Presenter : BasePresenter<View> {
        fun loadSummary(workshopResponseString : String)
        fun syncWorkshop(surveyId: Int)
        fun loadAttendanceFromPrefs(responseIdString: String)
        fun loadAttendance(responseIdString: String, profileSurveyId: Int)
    }
}
