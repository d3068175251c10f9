package co.altaria.education.service

import android.content.Intent
import co.altaria.education.ui.main.MainActivity
import co.altaria.education.util.UserInterfaceUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import timber.log.Timber

/**
 * Receives push messages and shows each one as a notification that opens the app.
 */
class AppMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A notification payload wins over the data payload's "title" and "body" keys.
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"]
        val text = remoteMessage.notification?.body ?: remoteMessage.data["body"]
        val intent = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        UserInterfaceUtil.showNotification(this, intent, title, text)
    }

    /**
     * The token is fetched afresh whenever a request needs it, so a new one needs no storing.
     */
    override fun onNewToken(token: String) {
        Timber.i("FCM token refreshed")
    }
}
