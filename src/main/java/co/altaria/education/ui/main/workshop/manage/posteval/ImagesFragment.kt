/*
 * Shows the post-evaluation photos of one workshop response in a grid and lets the user add or
 * delete them. The image names are kept as one comma-separated string in preferences, under a key
 * built from the response id passed in the arguments. Adding, deleting and resuming each read that
 * string, write it back when it changes, and rebuild the grid adapter from it. New photos come
 * from the camera screen, started for a result. The host activity must implement
 * EvaluationCompletionListener, and it receives step updates and the save request.
 */
package co.altaria.education.ui.main.workshop.manage.posteval

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout

import co.altaria.education.R
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopContract
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter
import co.altaria.education.util.splitIgnoreEmpty
import co.altaria.education.util.UserInterfaceUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalmevio.surveys.JalmevioApplication
import com.jalmevio.surveys.model.Question
import com.jalmevio.surveys.utility.JalmevioPreferenceManager

import dagger.android.support.AndroidSupportInjection

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import timber.log.Timber

class ImagesFragment : BaseFragment(), ManageWorkshopContract.View {

  lateinit var gridView: GridView
  lateinit var proceedBtn: Button
  lateinit var btnTakeAPhoto: LinearLayout
  var application: JalmevioApplication? = null
  var preferenceManager: JalmevioPreferenceManager? = null
  /**
   * Replaced by a new adapter each time updateGrid runs.
   */
  var imageGridAdapter: ImageGridAdapter? = null
  @Inject
  lateinit var presenter: ManageWorkshopPresenter
  var workshopResponseString: String?= null
  /**
   * Set in onAttach. It gets step 1 on each resume and the save request from the proceed button.
   */
  private var completionListener: EvaluationCompletionListener? = null
  /**
   * Request code that onActivityResult matches, so only camera results started by addImage add an
   * image.
   */
  private val REQUEST_TAKE_IMAGES = 1
  /**
   * Holds the latest delete confirmation so that its own button callbacks can dismiss it.
   */
  internal var bottomSheetDialog: BottomSheetDialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before onViewCreated uses presenter.
    AndroidSupportInjection.inject(this)

    preferenceManager =
        JalmevioPreferenceManager(context)

    application = JalmevioApplication()

    // Without arguments this stays null, and format then renders the preference key as
    // "null_PREF_POSTEVAL_WORKSHOP_IMAGES".
    workshopResponseString = arguments?.getString("EXTRA_RESPONSE_ID_STRING")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.activity_images, container, false)
    gridView = view.findViewById(R.id.grid)
    proceedBtn = view.findViewById(R.id.nav_proceed_btn)
    btnTakeAPhoto = view.findViewById(R.id.btn_pick_image)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    proceedBtn.setOnClickListener {
      saveAndContinue()
    }
    // The view is attached before the presenter is asked for the organisation id and the device
    // IMEI.
    presenter.attachView(this)
    presenter.getOrganisationId()
    presenter.getDeviceIMEI()

    val imagesLink =
        preferenceManager?.getString(
            "%s_PREF_POSTEVAL_WORKSHOP_IMAGES".format(workshopResponseString),
            ""
        )?.splitIgnoreEmpty(",")?.toTypedArray()

    // When nothing is stored yet, the list is reset to an empty string and the camera opens at
    // once, so a first visit starts by taking a photo. If preferenceManager is null, imagesLink is
    // null and this block is skipped.
    imagesLink?.let {
      if (it.isEmpty()) {
        resetImagesList()
        addImage(null)
      }
    }

    btnTakeAPhoto.setOnClickListener {
      addImage(null)
    }
  }

  override fun onResume() {
    super.onResume()

    // Reports step 1 to the host, then redraws the grid from storage, which also picks up names
    // saved by onActivityResult. An empty stored string leaves the grid as it is.
    completionListener?.updateCurrentStep(1)
    preferenceManager?.getString(
        "%s_PREF_POSTEVAL_WORKSHOP_IMAGES".format(workshopResponseString),
        ""
    )?.let { imagesString ->
      if (!TextUtils.isEmpty(imagesString)) {
        val imagesLink = imagesString.splitIgnoreEmpty(",").toTypedArray()
        updateGrid(imagesLink)
      }
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful result from this request that carries an "image_name" extra is recorded. A
    // cancelled result or a missing name changes nothing.
    if (requestCode == REQUEST_TAKE_IMAGES) {
      if (resultCode == Activity.RESULT_OK) {
        val imgName = data?.getStringExtra("image_name")
        imgName?.let { updateImagesPrefs(it) }
      }
    }
  }

  /**
   * Opens the camera in post-evaluation mode for the same response id. The view argument is
   * ignored, so callers pass null.
   */
  fun addImage(v : View?) {
    val cameraviewIntent = Intent(context, CameraviewActivity::class.java)
    cameraviewIntent.putExtra("is_post_evaluation", true)
    cameraviewIntent.putExtra("EXTRA_RESPONSE_ID_STRING", workshopResponseString)

    startActivityForResult(cameraviewIntent, REQUEST_TAKE_IMAGES)
  }

  private fun saveAndContinue() {
    completionListener?.onSavePictures()
  }

  private fun updateImagesPrefs(imgName: String) {
    var imagesLink = preferenceManager?.getString(
        "%s_PREF_POSTEVAL_WORKSHOP_IMAGES".format(workshopResponseString),
        ""
    )

    // Appends the new name: "" with "b" gives "b", and "a" with "b" gives "a,b". If
    // preferenceManager is null, nothing is stored and the grid is cleared.
    if (imagesLink != null) {
      when {
        imagesLink.isEmpty() -> {
          imagesLink = imgName
        }
        else -> {
          imagesLink += ",$imgName"
        }
      }
    }
    preferenceManager?.put("%s_PREF_POSTEVAL_WORKSHOP_IMAGES".format(workshopResponseString), imagesLink)

    val imagesLinks = imagesLink?.splitIgnoreEmpty(",")?.toTypedArray()
    updateGrid(imagesLinks ?: arrayOf())
  }

  private fun updateGrid(imageNames: Array<String>) {

    Timber.e(imageNames.toString())
    Timber.e(imageNames.contentDeepToString())

    var gridImageNames = imageNames
    // A lone empty name counts as no images, so a blank entry never becomes a tile.
    if (imageNames.size == 1 && imageNames[0].isEmpty()) {
      gridImageNames = arrayOf()
    }

    // For each position the adapter reports, a yes/cancel sheet opens. Only yes deletes, and the
    // position is then looked up again in the freshly split stored string.
    imageGridAdapter = ImageGridAdapter(
        context,
        gridImageNames,
        application
    ) { position ->

      bottomSheetDialog = UserInterfaceUtil.createActionConfirmationBottomSheetDialog(
          context, getString(
          R.string.mde_really_delete_image
      ), getString(R.string.yes_delete),
          getString(R.string.cancel),
          object : UserInterfaceUtil.ActionConfirmationCallback{
            override fun onPositiveButtonClicked() {
              bottomSheetDialog?.dismiss()
              deleteImageFromPrefs(position)
            }

            override fun onNegativeButtonClicked() {
              bottomSheetDialog?.dismiss()
            }
          })

      bottomSheetDialog?.show()
    }
    gridView.adapter = imageGridAdapter
  }

  /**
   * Rebuilds the stored list without the entry at position. Empty entries are skipped, as the
   * grid skips them: "a,b,c" with position 1 is stored as "a,c".
   */
  internal fun deleteImageFromPrefs(position: Int) {

    val imagesPrefLinks =
        preferenceManager?.getString(
            "%s_PREF_POSTEVAL_WORKSHOP_IMAGES".format(workshopResponseString),
            ""
        )

    Timber.e("full images link => $imagesPrefLinks")
    val imagesLinks = imagesPrefLinks?.splitIgnoreEmpty(",")

    val newImagesList = StringBuilder()
    imagesLinks?.let {
      for (index in it.indices) {
        Timber.e("image => ${it[index]}")
        // A position past the end matches no index, so the same names are stored again.
        if (index != position) {
          // A comma goes only between kept names, so deleting the sole image stores an empty
          // string.
          if (newImagesList.isNotEmpty()) newImagesList.append(",")
          newImagesList.append(it[index])
        }
      }
    }

    preferenceManager?.put(
        "%s_PREF_POSTEVAL_WORKSHOP_IMAGES".format(workshopResponseString),
        newImagesList.toString()
    )
    // The grid shows a and c.
    updateGrid(newImagesList.toString().splitIgnoreEmpty(",").toTypedArray())
  }

  /**
   * Empties the stored names for this response, so later reads see no images.
   */
  private fun resetImagesList() {
    preferenceManager?.put("%s_PREF_POSTEVAL_WORKSHOP_IMAGES".format(workshopResponseString), "")
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails at attach time if the host cannot take step updates and the save request.
    if (context is EvaluationCompletionListener) {
      this.completionListener = context
    } else throw RuntimeException("$context must implement EvaluationCompletionListener")
  }

  override fun showProgress() {
  }

  override fun hideProgress() {
  }

  override fun handleOrganisationId(orgId: Int) {
  }

  override fun handleDeviceIMEI(imei: String) {
  }

  override fun handleDataSaved() {
  }

  override fun onSyncInitiatedSuccess() {
  }

  override fun onSyncInitiateFailed(throwable: Throwable) {
  }

  override fun showNoNetworkAvailableError() {
  }

  override fun handleQuestionsBuilt(data: ArrayList<Question>) {
  }

  override fun onError(throwable: Throwable) {
  }

  companion object {
    @JvmStatic
    fun newInstance() =
        ImagesFragment()
  }

}
