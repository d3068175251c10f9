/*
 * Runs a foreground service that fetches the whole media list from MediaRepository and downloads
 * each item's URL through MediaUtil, updating one notification as it goes. onStartCommand posts an
 * indeterminate notification and loads the list on the io scheduler. On the main thread it then
 * starts a second stream for the downloads. Success shows a done text, broadcasts ACTION and stops
 * the service. A failure in either stream only logs and stops. Both subscriptions live in one
 * CompositeDisposable that onDestroy clears.
 */
package co.altaria.education.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import co.altaria.education.R
import co.altaria.education.data.repository.MediaRepository
import co.altaria.education.util.MediaUtil
import co.altaria.education.util.RxSchedulers
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MediaDownloadService : Service() {

    @Inject lateinit var mediaUtil: MediaUtil
    @Inject lateinit var mediaRepository: MediaRepository
    @Inject lateinit var rxSchedulers: RxSchedulers

    /**
     * One string serves as the channel id, the channel name and description, and the action of the
     * completion broadcast.
     */
    private val channelId = ACTION
    /**
     * Every notify call and startForeground use this id, so each update replaces the same
     * notification.
     */
    private val notificationId = 930
    /**
     * Clearing it in onDestroy disposes any downloads still running when the service stops.
     */
    private val disposables = CompositeDisposable()
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        AndroidInjection.inject(this)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O; older versions rely on the builder's
        // priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = channelId
            val notificationManager =
                getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val builder = NotificationCompat.Builder(this, channelId)
            .apply {
                setContentTitle(getString(R.string.ag_media_download))
                setContentText(getString(R.string.ag_download_in_progress))
                setSmallIcon(R.drawable.ic_notification_avalaible)
                priority = NotificationCompat.PRIORITY_LOW
                setOnlyAlertOnce(true)
            }

        // size is the list length and j the number of items handed to downloadMedia so far; the
        // text reads j of size.
        var size = 0
        var j = 0

        val notificationManager = NotificationManagerCompat.from(this)
        // Zero max and progress with indeterminate true show a moving bar while the count is
        // unknown.
        builder.setProgress(0, 0, true)
        notificationManager.notify(notificationId, builder.build())

        // Downloads every media item, updating the notification text with the running count
        disposables.add(mediaRepository.getAllMedia()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                {
                    size = it.size
                    // flatMapCompletable subscribes to each download as its item arrives, so j
                    // counts started downloads, not finished ones. The first failed download ends
                    // the whole stream. An empty list completes at once and goes straight to the
                    // done branch.
                    disposables.add(Observable.fromIterable(it).flatMapCompletable { media ->
                       Log.e("Media",media.title +" " + media.url+ " " + j)
                        j++
                        builder.setContentText(
                            getString(
                                R.string.ag_downloading_s_of_s,
                                j.toString(),
                                size.toString()
                            )
                        )
                        notificationManager.notify(notificationId, builder.build())
                        mediaUtil.downloadMedia(media.url)
                    }
                        .subscribeOn(rxSchedulers.io())
                        .subscribe(
                            {
                                builder.setContentText(getString(R.string.done))
                                builder.setProgress(0, 0, false)
                                notificationManager.notify(notificationId, builder.build())
                                // Receivers listening for ACTION hear only of success; the error
                                // branches send nothing.
                                sendDownloadCompletedBroadcast()
                                stopForeground(true)
                                stopSelf()
                            },
                            { error ->
                                Log.e("Media", "Media download failed", error)
                                stopForeground(true)
                                stopSelf()
                            }
                        ))
                },
                { error ->
                    Log.e("Media", "Media list fetch failed", error)
                    stopForeground(true)
                    stopSelf()
                }))

        // The list callbacks are posted to the main thread, which is busy running this method, so
        // this runs before any of them can call stopForeground.
        startForeground(notificationId, builder.build())
        return super.onStartCommand(intent, flags, startId)
    }

    private fun sendDownloadCompletedBroadcast() {
        val intent = Intent(ACTION)
        sendBroadcast(intent)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val ACTION = "Media download"
    }
}
