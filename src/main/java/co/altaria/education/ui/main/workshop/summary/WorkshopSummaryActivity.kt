/*
 * Shows one workshop's summary: title, facilitator, timings, comments and attendees. onCreate runs
 * a fixed order: inject the presenter, read the intent extras, style the toolbar, bind views and
 * build the attendance bottom sheet, then attach the presenter, resolve survey ids and request the
 * summary and stored attendance. The View callbacks write straight into the bound views, so
 * binding has to come before any load request. Attendance appears twice: as a row of letter icons
 * cut to the measured row width, with an "N+" icon for the rest, and as a list inside the bottom
 * sheet.
 */
package co.altaria.education.ui.main.workshop.summary

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.altaria.education.R
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.main.workshop.workshopattendance.AttendanceViewModel
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceAdapter
import co.altaria.education.util.Constants
import co.altaria.education.util.px
import co.altaria.education.util.UserInterfaceUtil

import com.github.ivbaranov.mli.MaterialLetterIcon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalmevio.surveys.model.Farmer
import com.jalmevio.surveys.model.Question
import com.jalmevio.surveys.model.data.local.Repository
import com.jalmevio.surveys.utility.JalmevioPreferenceManager

import dagger.android.AndroidInjection

import es.dmoral.toasty.Toasty

import java.util.Random

import javax.inject.Inject

import kotlin.math.floor

import timber.log.Timber

class WorkshopSummaryActivity : BaseActivity(), WorkshopSummaryContract.View {

    private var preferenceManager: JalmevioPreferenceManager? = null

    private var workshopId: Int = 0
    private var workshopTitle: String? = null
    private var workshopDate: String? = null
    private var workshopSurveyId: Int = 0
    /**
     * Id of the survey matched against the workshop attendance template, or -1 when none matches.
     */
    private var attendanceSurveyId: Int = 0
    private var facilitatorName: String? = null
    /**
     * Id of the survey matched against the post-training template, or -1 when none matches.
     */
    private var POSTEVAL_SURVEY_ID: Int = 0
    private var repository: Repository? = null
    private lateinit var btnViewAttendanceList: TextView
    private var responseIdString: String? = null
    private lateinit var btnSyncData: Button

    private lateinit var tvWorkShopTitle: TextView
    private lateinit var tvStartDate: TextView
    private lateinit var tvWorkshopDuration: TextView
    private lateinit var tvFacilitatorName: TextView
    private lateinit var imageListParent: LinearLayout
    private var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var tvFacilitatorComments: TextView
    private lateinit var typeface: Typeface
    private lateinit var tvAttendeesRecorded: TextView
    /**
     * Measured width of the icon row, set inside a post callback once layout has run; 0 until
     * then.
     */
    private var availableWidth: Int = 0
    private var recyclerView: RecyclerView? = null
    /**
     * Side of each square letter icon; together with marginWidth it decides how many icons fit in
     * the row.
     */
    private val imageWidth = 40.px
    private var tvBottomSheetAttendeesRecorded: TextView? = null
    private val marginWidth = 10.px
    private var attendanceAdapter: WorkshopAttendanceAdapter? = null

    @Inject
    lateinit var presenter: WorkshopSummaryPresenter

    var summaryViewModel: SummaryViewModel? = null
    var attendanceViewModels: List<AttendanceViewModel>? = null

    companion object {
        private const val FARMER_NAME_QUESTION_TEMPLATE = 190
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidInjection.inject(this)

        setContentView(R.layout.activity_workshop_summary)

        // Must run before initHelpers, which reads workshopSurveyId.
        extractWorkShopMetadata()

        setupToolbar()

        initViews()

        // Attaches the presenter only after views are bound.
        initHelpers()

        fetchData()

    }

    private fun fetchData() {
        // A missing response id is passed as an empty string.
        presenter.loadSummary(responseIdString ?: "")
        displayData()
    }


    private fun initHelpers() {

        presenter.attachView(this)

        repository = Repository(this)

        preferenceManager = JalmevioPreferenceManager(this)

        // Relies on repository being assigned just above; with a null repository
        // getAppropriateAttendanceForm returns -1.
        POSTEVAL_SURVEY_ID =
            getAppropriateAttendanceForm(workshopSurveyId, Constants.SURVEY_TEMPLATE_POST_TRAINING)

        attendanceSurveyId =
            getAppropriateAttendanceForm(workshopSurveyId, Constants.WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE)
    }

    /**
     * Returns the id of a survey under loadSurveyId that also appears among the templates for
     * templateToMatch, or -1. Every pair is compared and later matches overwrite earlier ones, so
     * the last matching survey wins: surveys 5 and 7 with templates 7 and 5 give 7. The !! calls
     * throw if the repository returns null lists.
     */
    fun getAppropriateAttendanceForm(loadSurveyId: Int, templateToMatch: Int): Int {
        var result = -1
        if (repository == null) {
            return result
        }
        val attendanceSurveys: MutableList<Question> =
            repository?.getSurveysWithLoadSurveyId(loadSurveyId)!!
        val templates = repository?.getTemplates(templateToMatch)
        for (s in attendanceSurveys) {
            for (t in templates!!) {
                if (t.surveyId == s.surveyId) result = s.surveyId
            }
        }
        return result
    }


    private fun extractWorkShopMetadata() {

        // Without extras every field keeps its initial value: ids 0 and strings null.
        val extras = intent.extras

        if (extras != null) {
            workshopId = extras.getInt("EXTRA_WORKSHOP_ID")
            workshopSurveyId = extras.getInt("EXTRA_SURVEY_ID", 0)
            facilitatorName = extras.getString("EXTRA_FACILITATOR_NAME", "")
            responseIdString = extras.getString("EXTRA_RESPONSE_ID_STRING", "")
            workshopTitle = extras.getString("EXTRA_WORKSHOP_TITLE", "")
            workshopDate = extras.getString("EXTRA_WORKSHOP_DATE", "-")
        }

    }

    private fun setupToolbar() {
        val ab = supportActionBar
        val colorTeal = ContextCompat.getColor(this, R.color.tab_dark_green)
        if (ab != null) {
            ab.setBackgroundDrawable(ColorDrawable(colorTeal))
            ab.setDisplayHomeAsUpEnabled(true)
            ab.title = ""
            ab.elevation = 0F
        }

        // The back arrow is tinted white with SRC_ATOP, which keeps its shape and replaces its
        // colour.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        if (upArrow != null) {
            upArrow.setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )

            if (ab != null) {
                ab.setHomeAsUpIndicator(upArrow)
            }
        }
    }

    /**
     * Only the home arrow is handled, as a back press; other items return false without calling
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    private fun initViews() {

        typeface = Typeface.createFromAsset(assets, "poppins_medium.ttf")

        imageListParent = findViewById(R.id.linear_layout_attendance_images)

        tvAttendeesRecorded = findViewById(R.id.tv_attendees_recorded)

        tvWorkShopTitle = findViewById(R.id.workshop_title)

        tvStartDate = findViewById(R.id.tv_start_date)

        tvWorkshopDuration = findViewById(R.id.tv_time)

        tvFacilitatorName = findViewById(R.id.tv_facilitator_name)

        tvFacilitatorComments = findViewById(R.id.tv_workshop_comments)

        btnViewAttendanceList = findViewById(R.id.tv_view_attendance_list)

        btnSyncData = findViewById(R.id.btn_sync_data)

        // Also looks up the sheet's subtitle and list, which setAttendeesInBottomSheet fills
        // later.
        initAttendanceBottomSheet()

        setupClickListeners()

    }

    private fun setupClickListeners() {
        btnViewAttendanceList.setOnClickListener {
            bottomSheetDialog?.show()
        }

        btnSyncData.setOnClickListener {
            presenter.syncWorkshop(0)
        }
    }


    private fun initAttendanceBottomSheet() {

        // The sheet is built once and reused; its views are looked up with safe calls, so any
        // absent id is skipped.
        bottomSheetDialog = UserInterfaceUtil.createCustomBottomSheetDialog(
            this, R.layout
                .layout_summary_attendance_bottomsheet, 0.875
        )

        bottomSheetDialog?.let { dialog ->
            dialog.findViewById<ImageView>(R.id.btn_cancel)?.setOnClickListener { dialog.dismiss() }

            dialog.findViewById<Button>(R.id.btn_sync_data)?.setOnClickListener { syncData() }

            tvBottomSheetAttendeesRecorded = dialog.findViewById(R.id.sub_title)

            // The sheet's list; the list-animator library has no resources here, so the app's R.
            recyclerView = dialog.findViewById(R.id.recycler_view)
        }

        // Runs after recyclerView is looked up; if the sheet has no list, the adapter is still
        // created but attached to nothing.
        initRecyclerview()
    }


    /**
     * Sizes the sheet to 0.875 of the window height on show, snaps it back to expanded when a drag
     * starts and dismisses it when hidden.
     */
    private fun initSheetDefaultHeight() {

        bottomSheetDialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheetInternal: View = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheetInternal)
            val parentLayoutParams = bottomSheetInternal.layoutParams
            val windowHeight = getWindowHeight()
            parentLayoutParams?.height = (windowHeight * 0.875).toInt()
            bottomSheetInternal.layoutParams = parentLayoutParams
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehaviour.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.dismiss()
                    }
                    // keep the sheet expanded instead of letting it be dragged
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        Timber.e("dragging")
                        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }


    private fun initRecyclerview() {
        val layoutManager = LinearLayoutManager(this)
        attendanceAdapter = WorkshopAttendanceAdapter(this) {

        }

        // The custom divider is applied only if the drawable resolves; otherwise the default
        // divider stays.
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val draw = ContextCompat.getDrawable(this, R.drawable.divider_workshops_list)
        if (draw != null) {
            dividerItemDecoration.setDrawable(draw)
        }

        recyclerView?.apply {
            this.layoutManager = layoutManager
            addItemDecoration(dividerItemDecoration)
            adapter = attendanceAdapter
            isNestedScrollingEnabled = true
        }
    }

    private fun displayData() {
        fetchAttendances()
        setWorkshopMetaData()
    }


    private fun fetchAttendances() {
        presenter.loadAttendanceFromPrefs(responseIdString ?: "")
    }

    private fun setAttendeesInBottomSheet() {

        // A list not yet delivered counts as empty, so the subtitle shows 0 recorded.
        val viewModels = attendanceViewModels ?: emptyList()

        val count = viewModels.count()

        tvBottomSheetAttendeesRecorded?.text = getString(R.string.x_attendance_recorded, count)

        attendanceAdapter?.refill(viewModels)
    }

    private fun setWorkshopMetaData() {
        tvWorkShopTitle.text = workshopTitle
    }


    private fun initAttendanceImageList() {

        // the width is only known once the layout has been measured
        imageListParent.post {
            availableWidth = imageListParent.width
            Timber.e("available width => $availableWidth")
            displayAttendeesImageView()
        }
    }


    /**
     * Builds a circular letter icon of imageWidth square. Outline mode draws up to three green
     * letters at size 12 on white with a green border, for the overflow count. The default draws
     * one white letter at size 15 on a random fill.
     */
    private fun createMaterialIcon(
        name: String,
        outline: Boolean = false
    ): View {

        val builder = MaterialLetterIcon.Builder(this)
            .shapeType(MaterialLetterIcon.Shape.CIRCLE)
            .letter(name)
            .initials(false)
            .letterTypeface(typeface)

        if (outline) {
            builder.letterSize(12)
                .shapeColor(Color.WHITE)
                .letterColor(ContextCompat.getColor(this, R.color.tab_dark_green))
                .lettersNumber(3)
                .border(true)
                .borderColor(ContextCompat.getColor(this, R.color.tab_dark_green))
                .borderSize(1)
        } else {
            builder
                .letterSize(15)
                .shapeColor(getRandomColor())
                .letterColor(ContextCompat.getColor(this, R.color.white))
                .lettersNumber(1)
        }

        val materialLetterIcon = builder.create()

        val materialIconLayoutParams = ViewGroup.LayoutParams(imageWidth, imageWidth)

        materialLetterIcon.layoutParams = materialIconLayoutParams

        return materialLetterIcon
    }


    /**
     * A blank spacer marginWidth wide and 1.px tall, placed after each attendee icon.
     */
    private fun getMargin(): View {
        val margin = View(this)
        val layoutParams = ViewGroup.LayoutParams(marginWidth, 1.px)
        margin.layoutParams = layoutParams
        return margin
    }


    /**
     * Fully opaque colour with each channel drawn from 0 to 255, so icon colours differ on every
     * build.
     */
    private fun getRandomColor(): Int {
        val rnd = Random()
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
    }


    /**
     * Fills the row with as many icons as fit. With width 500 and iconWidth 50 there are 10 slots.
     * Twelve attendees exceed that, so the first 9 get icons and the tenth slot shows "3+".
     * Exactly 10 attendees all fit with no overflow icon. Width 0 leaves no slots, so every
     * attendee collapses into one "N+" icon.
     */
    private fun displayAttendeesImageView() {

        val viewModels = attendanceViewModels ?: emptyList()

        val attendanceCount = viewModels.count()

        tvAttendeesRecorded.text = getString(R.string.x_attendance_recorded, attendanceCount)

        val iconWidth: Int = imageWidth + marginWidth // icon width + margin

        // floor keeps only whole icon-plus-margin slots.
        val viewCountToLoad: Double = floor(availableWidth / iconWidth.toDouble())

        var prunedList: List<AttendanceViewModel> = viewModels

        // leave room for the "N+" icon when not all attendees fit
        if (attendanceCount > viewCountToLoad) {
            // One slot is given up for the overflow icon; coerceAtLeast stops subList receiving -1
            // when no slot fits.
            prunedList = viewModels.subList(0, (viewCountToLoad.toInt() - 1).coerceAtLeast(0))
        }

        prunedList.forEachIndexed { index, attendanceViewModel ->

            val materialIcon = createMaterialIcon(attendanceViewModel.farmerName)

            imageListParent.addView(materialIcon)

            // Every attendee icon is followed by a spacer; the overflow icon below is not.
            imageListParent.addView(getMargin())
        }

        val remainingAttendeesCount = attendanceCount - prunedList.count()

        if (remainingAttendeesCount > 0) {

            val materialIcon = createMaterialIcon(
                "$remainingAttendeesCount+",
                true
            )

            imageListParent.addView(materialIcon)
        }
    }


    /**
     * Default display height in pixels, used by initSheetDefaultHeight to size the sheet.
     */
    private fun getWindowHeight(): Int {

        val displayMetrics =
            DisplayMetrics()

        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        return displayMetrics.heightPixels

    }

    private fun syncData() {
    }

    /**
     * Only stores the summary; nothing here draws it.
     */
    override fun showSummary(summary: SummaryViewModel) {
        summaryViewModel = summary
    }

    override fun showFacilitatorName(name: String) {
        tvFacilitatorName.text = name
    }

    override fun showFacilitatorComments(comments: String) {
        tvFacilitatorComments.text = comments
    }

    /**
     * Start and end times are joined through the start_to_end_time_format string.
     */
    override fun showWorkshopTimings(startDate: String, startTime: String, endTime: String) {

        tvStartDate.text = startDate

        tvWorkshopDuration.text = getString(R.string.start_to_end_time_format, startTime, endTime)
    }


    /**
     * Stores the list first because both the icon row and the sheet read attendanceViewModels. The
     * icon row is drawn later, after layout, while the sheet list fills at once.
     */
    override fun showAttendance(viewModels: List<AttendanceViewModel>) {

        attendanceViewModels = viewModels

        initAttendanceImageList()

        setAttendeesInBottomSheet()
    }

    override fun showSyncSuccess() {
        Toasty.success(this, R.string.mde_all_data_synced_successfully, Toast.LENGTH_LONG).show()
    }

    override fun showSyncFailed() {
        Toasty.error(this, R.string.mde_unable_to_sync_some_data, Toast.LENGTH_LONG).show()
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun showNoNetworkAvailableError() {

    }

    override fun onError(throwable: Throwable) {

    }


}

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
