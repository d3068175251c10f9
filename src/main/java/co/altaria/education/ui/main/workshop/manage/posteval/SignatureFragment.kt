/*
 * A signature screen for a workshop post-evaluation: it lets the user draw a signature, saves the
 * bitmap under a file name and remembers that name in preferences keyed by the response id, so the
 * signature is restored when the screen is reopened. The host must implement
 * EvaluationCompletionListener. onCreate injects the presenter and reads the response id from the
 * arguments. onViewCreated attaches to the presenter and asks it for the organisation id and
 * device IMEI, which arrive through handleOrganisationId and handleDeviceIMEI and go into newly
 * generated file names. A successful save notifies the host through onSaveSignature.
 */
package co.altaria.education.ui.main.workshop.manage.posteval

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import co.altaria.education.R
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.ui.base.BaseView
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopContract
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter
import co.altaria.education.util.FileUtil
import com.github.clans.fab.FloatingActionButton
import com.github.gcacace.signaturepad.views.SignaturePad
import com.jalmevio.surveys.model.Question
import com.jalmevio.surveys.utility.JalmevioPreferenceManager
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

class SignatureFragment : BaseFragment(), SignaturePad.OnSignedListener,
  ManageWorkshopContract.View {

  lateinit var signaturePad: SignaturePad
  lateinit var doneBtn: Button
  lateinit var undo: FloatingActionButton
  lateinit var oldImage: ImageView
  /**
   * orgId and deviceId keep these defaults until the presenter callbacks arrive, so a name
   * generated before then contains 0 and an empty device id.
   */
  var orgId: Int = 0
  var deviceId: String = ""
  @Inject
  lateinit var presenter: ManageWorkshopPresenter
  var preferenceManager: JalmevioPreferenceManager? = null
  var responseIdString: String? = null
  private var completionListener: EvaluationCompletionListener? = null

  companion object {
    @JvmStatic
    fun newInstance(): SignatureFragment {
      return SignatureFragment()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
    preferenceManager = JalmevioPreferenceManager(context)
    // With no argument this stays null, and String.format then builds the key
    // "null_PREF_WORKSHOP_SIGNATURE_IMAGE", shared by every response opened without an id.
    responseIdString = arguments?.getString("EXTRA_RESPONSE_ID_STRING")
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.activity_signature, container, false)
    signaturePad = view.findViewById(R.id.signature_pad)
    doneBtn = view.findViewById(R.id.done_button)
    undo = view.findViewById(R.id.undo)
    oldImage = view.findViewById(R.id.image)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    signaturePad.setOnSignedListener(this)
    presenter.attachView(this)
    presenter.getOrganisationId()
    presenter.getDeviceIMEI()


    setOldImage()
    undo.setOnClickListener { clearSignature(null) }
    doneBtn.setOnClickListener { save(null) }
  }

  override fun onResume() {
    super.onResume()
    // Reports step 3 to the host each time the fragment resumes.
    completionListener?.updateCurrentStep(3)
  }

  fun clearSignature(view: View?) {
    signaturePad.visibility = View.VISIBLE
    oldImage.visibility = View.GONE
    signaturePad.clear()
    undo.visibility = View.GONE
    doneBtn.isEnabled = false
    if (preferenceManager == null) return
    // An empty string is stored rather than the key being removed; setOldImage treats a blank name
    // as no signature, and imageName then generates a fresh name.
    preferenceManager?.put(
      String.format(
        "%s_PREF_WORKSHOP_SIGNATURE_IMAGE", responseIdString
      ),
      ""
    )
  }

  fun save(v: View?) {
    saveSignatureToDirectory()
  }

  val imageName: String
    get() {
      val imageName: String? = if (preferenceManager != null) {
        preferenceManager!!.getString(
          String.format(
            "%s_PREF_WORKSHOP_SIGNATURE_IMAGE", responseIdString
          ), null
        )
      } else {
        null
      }
      // A stored name is reused, so saving again for the same response keeps the same file name.
      return if (StringUtils.isNotBlank(imageName)) {
        imageName!!
      } else {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = Date()
        val currentDate = dateFormat.format(date)
        val timeStamp = Date().time
        // The result has the form deviceId + orgId + "-yyyy-MM-dd-millis.jpg", for example device
        // "abc" and org 7 give "abc7-<date>-<epoch millis>.jpg", with no separator between device
        // and org.
        val date1 = "${currentDate}-$timeStamp"
        "$deviceId$orgId-${date1}.jpg"
      }
    }

  /**
   * Saves the signature bitmap and remembers its file name.
   */
  private fun saveSignatureToDirectory() {
    try {
      val imageName = imageName
      Timber.e("image name => $imageName")
      // The name is stored only after this call returns without throwing, so a failed save leaves
      // the previous preference untouched.
      FileUtil.saveBitmapToDevice(signaturePad.signatureBitmap, imageName, requireContext())
      preferenceManager?.put(
        String.format(
          "%s_PREF_WORKSHOP_SIGNATURE_IMAGE", responseIdString
        ), imageName
      )
    } catch (e: Exception) {
      e.printStackTrace()
      Toast.makeText(context, "Signature could not be saved.", Toast.LENGTH_SHORT).show()
      return
    }

    // The toast and the completion callback run only when saving succeeded.
    Toast.makeText(context, "Signature saved!", Toast.LENGTH_SHORT).show()
    completionListener?.onSaveSignature()
  }


  fun setOldImage() {
    val oldImage = preferenceManager?.getString(String.format("%s_PREF_WORKSHOP_SIGNATURE_IMAGE", responseIdString))
    if (oldImage != null) {
      // A blank name means the signature was cleared, so there is nothing to load.
      if (oldImage.trim { it <= ' ' }.isEmpty()) return
      val file = File("${requireActivity().getExternalFilesDir(null)}/JALMEVIO/Images/$oldImage")
      val b: Bitmap
      try {
        b = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
        signaturePad.visibility = View.VISIBLE
        signaturePad.setSignatureBitmap(b)
        // The restored bitmap is drawn onto the pad itself and the ImageView stays hidden; undo
        // and done become usable just as after a fresh signature.
        this.oldImage.visibility = View.GONE
        undo.visibility = View.VISIBLE
        doneBtn.isEnabled = true
      } catch (e: FileNotFoundException) {
        e.printStackTrace()
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Attaching to a host that does not implement the listener fails immediately with this
    // exception.
    if (context is EvaluationCompletionListener) {
      completionListener = context
    } else {
      throw RuntimeException("$context must implement EvaluationCompletionListener")
    }
  }

  override fun onStartSigning() {}

  override fun onSigned() {
    // A finished stroke enables saving and undo; clearSignature disables them again.
    undo.visibility = View.VISIBLE
    doneBtn.isEnabled = true
  }

  override fun onClear() {}

  override fun onError(throwable: Throwable?) {
  }

  override fun showProgress() {
  }

  override fun hideProgress() {
  }

  override fun handleQuestionsBuilt(data: ArrayList<Question>?) {

  }

  override fun handleDataSaved() {

  }

  override fun handleOrganisationId(orgId: Int) {
    this.orgId = orgId
  }

  override fun handleDeviceIMEI(imei: String?) {
    // A null IMEI leaves the previous device id, empty by default, in place.
    if (imei != null) {
      this.deviceId = imei
    }
  }

  override fun onSyncInitiatedSuccess() {
  }

  override fun onSyncInitiateFailed(throwable: Throwable?) {
  }

  override fun showNoNetworkAvailableError() {
  }

}
