/*
 * Shows the first evaluation step. On each resume it reports step 0 to the host, and its
 * take-picture button asks the host to start the camera through onTakePicture. The host activity
 * must implement EvaluationCompletionListener, which onAttach checks and onDetach releases.
 */
package co.altaria.education.ui.main.workshop.manage.posteval

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import co.altaria.education.R

import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [PreEvaluationFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class PreEvaluationFragment : Fragment() {

  /**
   * Set in onAttach and nulled in onDetach. While it is null, clicks and step updates do nothing.
   */
  private var completionListener: EvaluationCompletionListener? = null
  private lateinit var btnTakePicture: LinearLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.fragment_pre_evaluation, container, false)
    btnTakePicture = view.findViewById(R.id.btn_take_picture)

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    btnTakePicture.setOnClickListener {
      completionListener?.onTakePicture()
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every return to this screen, so the host shows step 0 again after coming back from
    // the camera.
    completionListener?.updateCurrentStep(0)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws while attaching when the host lacks the listener, instead of silently ignoring button
    // presses.
    if (context is EvaluationCompletionListener) {
      this.completionListener = context
    } else throw RuntimeException("$context must implement EvaluationCompletionListener")
  }

  override fun onDetach() {
    super.onDetach()
    // Dropping the host reference means no callback reaches an activity this fragment has left.
    completionListener = null
  }

  companion object {
    @JvmStatic
    fun newInstance() =
        PreEvaluationFragment()
  }
}
