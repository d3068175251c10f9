/*
 * Shows a workshop's attendance list and lets the user attach a scanned QR card number to a farmer
 * row, then schedules a background job that sends those cards. onViewCreated reads the arguments,
 * asks the hosting AttendanceActivity for the attendance form, and wires the adapter so that a row
 * click checks permissions and opens the scanner. The scan result is checked for duplicates
 * against the last loaded list, passed to the presenter, and followed by a reload. onResume
 * attaches this view to the presenter and loads attendance, and the presenter answers through the
 * contract's View methods such as showAttendance. The repository is created in onViewCreated and
 * dereferenced with !! later, so onViewCreated must run before onResume or any scan result.
 */
package co.altaria.education.ui.main.workshop.workshopattendance

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import co.altaria.education.R
import co.altaria.education.data.remote.model.FarmerCardData
import co.altaria.education.data.remote.model.FarmerCardNumberItem
import co.altaria.education.ui.QRCodeScannerActivity
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity
import co.altaria.education.util.Constants
import co.altaria.education.util.CustomTextWatcher
import co.altaria.education.util.hide
import co.altaria.education.util.show
import co.altaria.education.work.AttachCardToFarmerWork
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.jalmevio.surveys.model.Farmer
import com.jalmevio.surveys.model.SurveyTemplate
import com.jalmevio.surveys.model.data.local.Repository
import com.jalmevio.surveys.utility.JalmevioPreferenceManager
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the View side of WorkshopAttendanceContract; the presenter drives progress, empty-state
 * and list updates through the overrides below.
 */
class WorkshopAttendanceFragment : BaseFragment(),
    View.OnClickListener,
    WorkshopAttendanceContract.View {
    companion object {
        @JvmStatic
        fun newInstance(): WorkshopAttendanceFragment {
            // The fragment is returned without arguments, so unless a caller sets arguments,
            // onViewCreated keeps workshopId and workshopSurveyId at 0 and the two strings at
            // null.
            val fragment = WorkshopAttendanceFragment()
            //here you can pass extra data args
            return fragment
        }
    }
    /**
     * Template id given to repository.getTemplate in onViewCreated; that template's surveyId
     * becomes the worker's profileSurveyId input.
     */
    private val PROFILE_SURVEY_TEMPLATE = 1
    private val FARMER_NAME_QUESTION_TEMPLATE = 190
    private val WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE = 21
    @Inject
    lateinit var presenter: WorkshopAttendancePresenter
    /**
     * Assigned in onViewCreated; onResume and the scan callback use it with !!, so they depend on
     * that order.
     */
    private var repository: Repository? = null
    private var surveyTemplate: SurveyTemplate? = null
    private var workshopId = 0
    private var facilitatorName: String? = null
    private var workshopSurveyId = 0 //that is the surveyID which was selected to complete the workshop.
    private var attendanceSurveyId = 0 //attendance form that belongs to the selected workshop survey.
    /**
     * Used as the prefix of both preference keys, as the suffix of the unique work name and as
     * worker input, so all cached and scheduled data is scoped to one response.
     */
    private var responseIdString: String? = null
    private var attendanceAdapter: WorkshopAttendanceAdapter? = null
    private var toolbar: Toolbar? = null
    private var attendanceLayout: LinearLayout? = null
    private var emptyAttendanceLayout: RelativeLayout? = null
    private var searchFarmersEditTextView: AppCompatEditText? = null
    private var farmersRecyclerView: RecyclerView? = null
    private var preferenceManager: JalmevioPreferenceManager? = null
    private var progressBar: ProgressBar? = null
    private var syncDataButton : Button? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Built once per fragment instance; showAttendance writes the cached list and count
        // through it.
        preferenceManager = JalmevioPreferenceManager(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Views are kept in nullable fields, and every later use goes through ?. so callbacks that
        // run without a view do nothing.
        val view = inflater.inflate(R.layout.activity_attendance, container, false)
        toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        attendanceLayout = view.findViewById<LinearLayout>(R.id.linear_layout_attendance)
        emptyAttendanceLayout =
            view.findViewById<RelativeLayout>(R.id.relative_layout_empty_attendance)
        searchFarmersEditTextView =
            view.findViewById<AppCompatEditText>(R.id.edit_text_search_farmer)
        syncDataButton = view.findViewById<Button>(R.id.syncDataButton)
        farmersRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_farmers)
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)

        return view
    }

    /**
     * Maps the selected workshop survey id to its attendance form id by delegating to the host;
     * the cast throws ClassCastException if the host activity is not an AttendanceActivity.
     */
    fun getAppropriateAttendanceForm(loadSurveyId: Int): Int {
        val activity = requireActivity() as AttendanceActivity
        return activity.getAppropriateAttendanceForm(loadSurveyId)
    }

    /**
     * Last list given to showAttendance; the duplicate-card check and the sync button both read
     * it, and it stays empty until the first load.
     */
    private var currentAttendanceViewModelList = listOf<AttendanceViewModel>()

    val farmerCardDataItems = mutableListOf<FarmerCardNumberItem>()
    /**
     * Registered in onViewCreated, while the fragment is not yet started, as the Activity Result
     * API requires; the adapter's click handler created below uses it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
                // Open the scanner only when every requested permission was granted.
                var allPermissionsGranted: Boolean = true;
                // ANDs every returned grant, e.g. {CAMERA=true, WRITE_EXTERNAL_STORAGE=false}
                // gives false and the scanner stays closed; an empty map leaves it true.
                grantResults.values.forEach {
                    allPermissionsGranted = allPermissionsGranted and it
                }

                if (allPermissionsGranted) {
                    // By the time this callback runs, the row click has already stored
                    // currentAttendanceViewModel, so the scan result is applied to that row.
                    val intent = Intent(requireActivity(), QRCodeScannerActivity::class.java)
                    activityResultLauncher.launch(intent)

                }
            }
        val args = arguments
        if (args != null) {
            // Missing extras fall back to 0 for the ids and to an empty string for the two
            // strings.
            workshopId = args.getInt("EXTRA_WORKSHOP_ID")
            workshopSurveyId = args.getInt("EXTRA_SURVEY_ID", 0)
            facilitatorName = args.getString("EXTRA_FACILITATOR_NAME", "")
            responseIdString = args.getString("EXTRA_RESPONSE_ID_STRING", "")
        }
        repository = Repository(context)
        // Must follow the argument read, since it resolves the form from workshopSurveyId.
        attendanceSurveyId = getAppropriateAttendanceForm(workshopSurveyId)
        // Row click handler: from Android 6.0 the runtime permission check gates the scanner;
        // older versions grant permissions at install, so the scanner opens directly.
        attendanceAdapter = WorkshopAttendanceAdapter(context) { attendanceViewModel ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkForPermission(
                    requireActivity(), requestPermissionLauncher
                ) {
                    val intent = Intent(requireActivity(), QRCodeScannerActivity::class.java)
                    activityResultLauncher.launch(intent)
                }
            } else {
                val intent = Intent(requireActivity(), QRCodeScannerActivity::class.java)
                activityResultLauncher.launch(intent)
            }
            // Set after the launch call; results arrive later on the main thread, so the clicked
            // row is recorded before the scan result is handled.
            currentAttendanceViewModel = attendanceViewModel


        }
        val itemDecoration = DividerItemDecoration(
            context, LinearLayoutManager.VERTICAL,
        )
        val drawable = ContextCompat.getDrawable(
            requireContext(), R.drawable.divider_workshops_list,
        )

        // Without the custom drawable the decoration keeps its default divider.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }
        farmersRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDecoration)
            adapter = attendanceAdapter
        }

        searchFarmersEditTextView?.let { editText ->
            editText.addTextChangedListener(object : CustomTextWatcher(
                editText,
            ) {
                override fun onTextInputChanged(textView: TextView, text: String) {
                    // Each text change re-filters the adapter with the full current text.
                    attendanceAdapter?.filter?.filter(text)
                }
            })
        }

        // May be null, in which case the worker receives profileSurveyId 0.
        surveyTemplate = repository?.getTemplate(PROFILE_SURVEY_TEMPLATE)
        syncDataButton?.setOnClickListener {
            // Keeps only rows with a non-empty card number, e.g. rows with cards "A1", null and ""
            // yield one item ("A1", responseIdString).
            val updatedList = currentAttendanceViewModelList.filter { item ->
                item.cardNumber.isNullOrEmpty().not()
            }.map {
                FarmerCardNumberItem(it.cardNumber.orEmpty(), it.responseIdString)
            }

            val farmerData = FarmerCardData(updatedList)

            // The card list goes to the presenter first, then the periodic work is enqueued for
            // the same response.
            presenter.updateFarmerWithCard(farmerData)
            startCardAdditionWork()
        }
    }

    /**
     * Registered as a property initializer, i.e. during construction. A scanner that returns no
     * data intent is ignored entirely.
     */
    var activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data

            if (data != null) {
                // Any returned data intent must carry the qr_code_value extra, because !! throws
                // if it is missing.
                val qrCodeValue = data.getStringExtra("qr_code_value")!!
                if (qrCodeValue.isNotEmpty()) {

                    // Compares trimmed values, so a scan of " AB12 " matches an existing "AB12"
                    // and shows the error instead of saving.
                    val findedViewModels = currentAttendanceViewModelList.filter {
                        it.cardNumber?.trim() == qrCodeValue.trim()
                    }
                    if (findedViewModels.isNotEmpty()) {
                        (Toast.makeText(
                            requireActivity(),
                            "Error : Card is already attached to a Farmer",
                            Toast.LENGTH_LONG,
                        )).show()
                    } else {
                        // If no row was clicked yet this is null and nothing is saved, though the
                        // list is still reloaded.
                        currentAttendanceViewModel?.let {
                            presenter.updateFarmer(
                                it.respondentId, qrCodeValue.trim(), 0,
                            )
                        }
                        // Reloads the same way onResume does, so the new card appears in the list;
                        // with no title question nothing is reloaded.
                        val titleQuestionId = repository!!.getTitleQuestionId(attendanceSurveyId)
                        val titleQuestion = repository!!.getQuestion(titleQuestionId)

                        if (titleQuestion != null) {
                            presenter.loadAttendance(
                                responseIdString,
                                titleQuestion.loadSurveysId,
                            )
                        }
                    }
                } else {
                    (Toast.makeText(
                        requireActivity(),
                        "Something Went Wrong",
                        Toast.LENGTH_LONG,
                    )).show()
                }
            }
        }
    override fun onClick(v: View?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Attendance is saved only for a successful result of the attendance survey request.
        if (requestCode == Constants.REQUEST_CODE_WORKSHOP_ATTENDANCE_SURVEY && resultCode == Activity.RESULT_OK) {
            presenter.saveAttendance(attendanceSurveyId)
        }
    }

    /**
     * Row whose card is being scanned; overwritten on every row click.
     */
    private var currentAttendanceViewModel: AttendanceViewModel? = null

    override fun onResume() {
        super.onResume()
        Timber.e("Workshop_Attendance onResume")
        // Attaches on every resume, so the presenter always refers to this view before loading.
        presenter.attachView(this)
        // Looks up the attendance form's title question, whose loadSurveysId selects the responses
        // to load; if the question is missing, no load is requested.
        val titleQuestionId = repository!!.getTitleQuestionId(attendanceSurveyId)
        val titleQuestion = repository!!.getQuestion(titleQuestionId)

        if (titleQuestion != null) {
            presenter.loadAttendance(
                responseIdString,
                titleQuestion.loadSurveysId,
            )
        }
    }

    override fun showNoNetworkAvailableError() {}

    override fun showProgress() {
        progressBar?.show()
    }

    override fun hideProgress() {
        progressBar?.hide()
    }

    override fun showFarmerList(loadResponses: List<Farmer>?) {
    }

    /**
     * The empty layout and the list layout are toggled together, so exactly one of them is visible
     * after either call.
     */
    override fun showEmptyAttendanceView() {
        emptyAttendanceLayout?.show()
        attendanceLayout?.hide()
    }

    override fun hideEmptyAttendanceView() {
        emptyAttendanceLayout?.hide()
        attendanceLayout?.show()
    }

    /**
     * Builds the periodic work request for attaching cards to farmers and enqueues it
     */
    fun startCardAdditionWork() {
        // The worker runs only while a network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Define input data for the worker: the keys AttachCardToFarmerWork reads
        val inputData = Data.Builder()
            .putString("responseIdString", responseIdString).putInt("profileSurveyId", surveyTemplate?.surveyId ?: 0)
            .build()

        // Create a periodic work request for attaching the cards
        val workRequest =
            PeriodicWorkRequestBuilder<AttachCardToFarmerWork>(5, TimeUnit.HOURS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 3, TimeUnit.HOURS)
                .setConstraints(constraints).setInputData(inputData)
                .build()
        // One periodic work a workshop: a second sync keeps the scheduled one.
        androidx.work.WorkManager.getInstance(requireContext()).enqueueUniquePeriodicWork(
            "ATTACH_CARD_$responseIdString", androidx.work.ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * A null list changes nothing; otherwise the list is stored, cached in preferences and handed
     * to the adapter.
     */
    override fun showAttendance(viewModels: List<AttendanceViewModel>?) {
        Timber.e("showAttendance > size => $viewModels")
        viewModels?.run {
            currentAttendanceViewModelList = viewModels
            if (viewModels.size > 0) {

                // Sync is enabled only once a non-empty list arrives.
                syncDataButton?.isEnabled = true
            }
            // Gson serialises the whole list, stored under a key such as
            // "r42_PREF_WORKSHOP_ATTENDANCES" for responseIdString "r42".
            val json: String = Gson().toJson(this)
            preferenceManager?.put(
                String.format("%s_PREF_WORKSHOP_ATTENDANCES", responseIdString),
                json,
            )
            Timber.e("showAttendance > size => ${viewModels.size}")
            // The count is stored separately under the matching "_PREF_WORKSHOP_ATTENDANCE_COUNT"
            // key.
            preferenceManager?.put(
                String.format("%s_PREF_WORKSHOP_ATTENDANCE_COUNT", responseIdString),
                viewModels.size,
            )
            attendanceAdapter?.refill(viewModels)
        }
    }


    override fun showToast(message: String?) {
        // Uses requireContext, so a call after the fragment is detached throws.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Decides between running the action, explaining the need, or requesting permissions; only the
     * first branch runs the action synchronously.
     */
    fun checkForPermission(
        context: Context,
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
        actionPermissionGranted: () -> Unit,
    ) {
        when {
            // The scanner opens only when CAMERA and, below Android 13, WRITE_EXTERNAL_STORAGE are
            // already granted. If either one is missing, the flow falls through to the rationale
            // or to a new request.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA,
            ) == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED) -> {
                // You can use the API that requires the permission.
                actionPermissionGranted.invoke()
            }

            // The rationale check looks only at CAMERA, and the cast requires context to be an
            // Activity, as the requireActivity() caller ensures.
            ActivityCompat.shouldShowRequestPermissionRationale(
                context as Activity,
                Manifest.permission.CAMERA,
            ) -> {
                // Accepting the rationale re-runs this whole check with the same launcher and
                // action.
                showPermissionRationale(context) {
                    checkForPermission(context, requestPermissionLauncher, actionPermissionGranted)
                }
            }

            else -> {
                // The needed permissions are requested together. The result is handled by the
                // callback registered in onViewCreated.
                requestPermissionLauncher.launch(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                        Manifest.permission.CAMERA,
                    ) else arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ),
                )
            }
        }
    }

    /**
     * Decline only dismisses the dialog; Accept runs the given callback, which checkForPermission
     * passes as a re-check.
     */
    fun showPermissionRationale(
        context: Context,
        checkForPermission: () -> Unit,
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.permission_required_to_access))
            .setMessage(context.resources.getString(R.string.permission_required_to_access_desc))
            .setNegativeButton(context.resources.getString(R.string.decline)) { dialog, which ->
            }
            .setPositiveButton(context.resources.getString(R.string.accept)) { dialog, which ->
                checkForPermission.invoke()
            }
            .show()
    }
}
