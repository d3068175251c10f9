/*
 * Shows a workshop summary and its attendance to the attached view. Timings and facilitator
 * remarks come from the preference manager under keys built from the workshop response string, the
 * facilitator name comes from the user repository, and attendance comes either from the workshop
 * repository or from JSON stored in preferences. Repository calls answer through callbacks, which
 * check isViewAttached before touching the view. The synchronous preference reads in loadSummary
 * call the view directly, so it needs an attached view.
 */
package co.altaria.education.ui.main.workshop.summary

import co.altaria.education.data.local.model.User
import co.altaria.education.data.repository.RepositoryCallback
import co.altaria.education.data.repository.SurveyRepository
import co.altaria.education.data.repository.UserRepository
import co.altaria.education.data.repository.WorkshopRepository
import co.altaria.education.ui.base.BasePresenterImpl
import co.altaria.education.ui.main.workshop.workshopattendance.AttendanceViewModel
import co.altaria.education.util.toDateWithFormat
import co.altaria.education.util.toTime

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalmevio.surveys.model.Farmer
import com.jalmevio.surveys.model.Question
import com.jalmevio.surveys.utility.JalmevioPreferenceManager

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

class WorkshopSummaryPresenter(
    private var workshopRepository: WorkshopRepository,
    private var userRepository: UserRepository,
    private var surveyRepository: SurveyRepository,
    private var preferenceManager: JalmevioPreferenceManager
) : BasePresenterImpl<WorkshopSummaryContract.View>(), WorkshopSummaryContract.Presenter {

    var POSTEVAL_REMARKS_QUESTION_ID = 0
    var POSTEVAL_DATE_QUESTION_ID = 0

    companion object {
        val POSTEVAL_REMARKS_QUESTION_TEMPLATE = 194
        val POSTEVAL_DATE_QUESTION_TEMPLATE = 193
    }

    /**
     * Timings and remarks reach the view synchronously during this call, while the facilitator
     * name arrives later through the user repository callback.
     */
    override fun loadSummary(workshopResponseString: String) {
        getWorkshopTimeAndDuration(workshopResponseString)
        getFacilitatorsComments(workshopResponseString)
        getFacilitatorName()
    }


    /**
     * Shows progress first and hides it in either callback branch, but only if the view is still
     * attached when the callback fires.
     */
    override fun loadAttendance(responseIdString: String, profileSurveyId: Int) {
        view.showProgress()
        Timber.e("Attendance_Presenter load attendance responseIdString => %s", responseIdString)
        Timber.e(
            "Attendance_Presenter load attendance profileSurveyId => %s",
            profileSurveyId.toString()
        )
        workshopRepository.getAttendanceFarmer(
            true,
            responseIdString, profileSurveyId,
            object : RepositoryCallback<List<Farmer>> {
                override fun onSuccess(farmers: List<Farmer>?) {
                    Timber.e("Attendance_Presenter attendance farmers found => " + (farmers?.size))
                    if (isViewAttached) {
                        view.hideProgress()
                        val attendances: List<AttendanceViewModel> =
                            farmers?.map { it.toAttendanceViewModel() } ?: emptyList()
                        // An empty result leaves the view's current attendance untouched instead
                        // of showing an empty list.
                        if (attendances.isNotEmpty()) view.showAttendance(attendances)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    Timber.e(throwable)
                    if (isViewAttached) {
                        view.hideProgress()
                        view.onError(Exception(throwable))
                    }
                }
            })
    }

    /**
     * The key is built from the response id, so "42" reads "42_PREF_WORKSHOP_ATTENDANCES". A
     * missing or blank value shows nothing after progress is hidden.
     */
    override fun loadAttendanceFromPrefs(responseIdString: String) {
        view.showProgress()
        var attendanceJson = preferenceManager.getString(
            "%s_PREF_WORKSHOP_ATTENDANCES".format(
                responseIdString
            ), null
        )
        view.hideProgress()
        if (StringUtils.isNotBlank(attendanceJson)) {
            if (isViewAttached) {
                try {
                    // The TypeToken keeps the List element type, which Gson needs to build
                    // AttendanceViewModel items rather than generic maps.
                    val type = object : TypeToken<List<AttendanceViewModel>>() {}.type
                    val attendances = Gson().fromJson<List<AttendanceViewModel>>(
                        attendanceJson,
                        type
                    )
                    view.showAttendance(attendances)
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.onError(e)
                }

            }
        }
    }

    /**
     * Success and failure map to separate view calls; a detached view gets neither.
     */
    override fun syncWorkshop(surveyId: Int) {
        surveyRepository.syncSurvey(object : RepositoryCallback<Void> {
            override fun onSuccess(data: Void?) {
                Timber.d("Saved Survey.")
                if (isViewAttached) view.showSyncSuccess()
            }

            override fun onFailure(throwable: Throwable) {
                Timber.e(throwable)
                if (isViewAttached) view.showSyncFailed()
            }
        })
    }

    private fun getFacilitatorName() {
        userRepository.getUser(object : RepositoryCallback<User> {

            override fun onSuccess(user: User) {
                if (isViewAttached) view.showFacilitatorName(user.fullName)
            }

            // A failure is only logged, so the facilitator name stays unset on the view.
            override fun onFailure(throwable: Throwable) {
                Timber.e(throwable)
            }

        })
    }

    private fun getWorkshopTimeAndDuration(workshopResponseString: String) {

        // A missing key yields 0, which is still formatted and shown rather than treated as
        // absent.
        val startTimeMillis = preferenceManager.getLong(
            "%s_PREF_WORKSHOP_START_MILLIS".format(
                workshopResponseString
            ),
            0
        )
        val endTimeMillis =
            preferenceManager.getLong(
                "%s_PREF_WORKSHOP_END_MILLIS".format(
                    workshopResponseString
                ),
                0
            )
        // The date comes only from the start time, so a workshop crossing midnight shows just its
        // start date.
        val startDate: String = startTimeMillis.toDateWithFormat()
        val startTime: String = startTimeMillis.toTime()
        val endTime: String = endTimeMillis.toTime()

        view.showWorkshopTimings(startDate = startDate, startTime, endTime)
    }

    private fun getFacilitatorsComments(workshopResponseString: String) {
        // Missing remarks default to an empty string, so the view always receives a non-null
        // value.
        val postevalRemarks = preferenceManager.getString(
            "%s_PREF_POSTEVAL_REMARKS".format(
                workshopResponseString
            ), ""
        )
        view.showFacilitatorComments(postevalRemarks)
    }

    fun buildPostEvaluationQuestions(callback: RepositoryCallback<ArrayList<Question>>) =
        workshopRepository.getPostEvaluationQuestions(callback)


    /**
     * Creates a respondent for the given survey with fixed arguments, then looks up that
     * respondent's response to the question; both results are only logged.
     */
    fun testFetchPostEvalFields(postEvalSurveyId : Int, questionId:Int) {
        val respondentId = workshopRepository.createRespondent(
            postEvalSurveyId,
            0,
            0,
            1,
            1,
            0
        ).toInt()
        Timber.e("respondentID => $respondentId")

         val requestedResponse = workshopRepository.getRequestedResponse(questionId, respondentId)
        Timber.e("result => $requestedResponse")

    }

    private fun fetchTakenAttendances() {
    }

}
