/*
 * Callbacks by which evaluation steps report progress and saved results to their host activity.
 */
package co.altaria.education.ui.main.workshop.manage.posteval

interface EvaluationCompletionListener {
    fun onTakePicture()
    fun onSavePictures()
    fun onSaveSignature()
    fun onSaveRemarks (remarks: String = "")
    fun updateCurrentStep (currentStep: Int)
}
