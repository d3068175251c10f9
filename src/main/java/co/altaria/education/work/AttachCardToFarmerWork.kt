/*
 * Runs as a WorkManager coroutine job that logs its start, reads a response id string and a
 * profile survey id from its input data, and reports success. Any exception is sent to Crashlytics
 * and Timber, and the job then asks WorkManager to run it again.
 */
package co.altaria.education.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class AttachCardToFarmerWork(
    private var context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            Timber.e("Farmer Download Job Started")
            val responseIdString: String? = inputData.getString("responseIdString")
            // A missing profileSurveyId key reads as 0.
            val profileSurveyId: Int = inputData.getInt("profileSurveyId", 0)
            val failedList: List<*> = ArrayList<Any>()

            Result.success()

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.stackTraceToString())
            FirebaseCrashlytics.getInstance().recordException(ex)
            Timber.e(ex)
            Result.failure()
            // This is the catch block's last expression, so it becomes the result of doWork.
            Result.retry()
        }
    }
}
