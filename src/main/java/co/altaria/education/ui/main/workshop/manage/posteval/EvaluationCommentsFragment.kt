/*
 * Collects free-text remarks for a post-workshop evaluation and hands them to the hosting activity
 * once they hold at least five words. The host must implement EvaluationCompletionListener, which
 * onAttach checks. Views are looked up in onCreateView, and the text watcher and save click are
 * wired in onViewCreated. Each edit recounts the words and recolors a counter. Each resume reports
 * step 2 to the host.
 */
package co.altaria.education.ui.main.workshop.manage.posteval

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import co.altaria.education.R
import co.altaria.education.util.splitIgnoreEmpty

class EvaluationCommentsFragment : Fragment() {

    private lateinit var remarksEditText: EditText

    private lateinit var saveBtn: Button

    private lateinit var wordCounter : TextView

    /**
     * Set in onAttach, which throws if the host does not implement the interface, so it is
     * non-null once the fragment is attached.
     */
    private var completionListener: EvaluationCompletionListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): EvaluationCommentsFragment {
            return EvaluationCommentsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val  view = inflater.inflate(R.layout.fragment_evaluation_comments, container, false)
        remarksEditText = view.findViewById(R.id.remarks)
        saveBtn = view.findViewById(R.id.proceed_btn)
        wordCounter = view.findViewById(R.id.word_counter)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRemarks()
        saveBtn.setOnClickListener {save()}
    }

    override fun onResume() {
        super.onResume()
        completionListener?.apply {  // make sure we update the current step
            // This screen counts as step 2 of the evaluation flow.
            updateCurrentStep(2)
        }
    }

    private fun observeRemarks () {
        remarksEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                updateTextView(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * For example, "good venue and timing" counts 4 words, so the counter shows 4 against the
     * target of 5 in red. A fifth word turns it green, and clearing the field gives zero and a
     * fixed neutral color.
     */
    private fun updateTextView (string : String) {
        val wordsCount = string.splitIgnoreEmpty(" ", "\n").size
        // The target of 5 matches the minimum that save enforces.
        wordCounter.text = getString(R.string.x_slash_y_words, wordsCount, 5)
        val color = if (wordsCount == 0) {
            Color.parseColor("#B3ABB3BF")
        } else if (wordsCount < 5){
            Color.RED
        } else {
            Color.GREEN
        }
        wordCounter.setTextColor(color)
    }


    private fun save () {
        val content = remarksEditText.text.toString().trim()
        // Trimmed text is split on spaces and line breaks, ignoring empty pieces. An empty remark
        // gives no words, so it still fails the five-word check.
        val words = content.splitIgnoreEmpty(" ", "\n")
        if (words.size < 5) {
            Toast.makeText(requireContext(), R.string.mde_provide_more_details_in_remarks, Toast.LENGTH_LONG).show()
            return
        }
        // Only the trimmed text is passed on; this fragment does not navigate itself, so the host
        // decides what follows.
        completionListener?.onSaveRemarks(remarksEditText.text.toString().trim())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EvaluationCompletionListener) {
            completionListener = context
        } else {
            throw RuntimeException("$context must implement EvaluationCompletionListener")
        }
    }
}
