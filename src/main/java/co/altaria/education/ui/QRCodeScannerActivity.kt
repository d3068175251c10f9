/*
 * Handles the camera result in takePicture, which hands the fixed picture file to a worker thread.
 * There the photo is downsampled, its pixels are wrapped in a ZXing binary bitmap and read. The UI
 * thread then either finishes with the value or keeps the screen open for another scan. Each scan
 * overwrites the same file.
 */
package co.altaria.education.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import co.altaria.education.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.File

const val QR_CODE_VALUE = "qr_code_value"

/**
 * Scans a farmer card: the camera app takes a picture of the card, and the QR code in it is read
 * with ZXing. The value is returned under QR_CODE_VALUE; a picture without a readable code says
 * so and the user can scan again.
 */
class QRCodeScannerActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any scan; the camera writes every picture to this one path.
     */
    private lateinit var pictureFile: File

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity starts. A cancelled capture does nothing, leaving the scan button to
     * retry.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            if (taken) onPictureTaken()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scanner)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pictureFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qr_code.jpg")
        findViewById<Button>(R.id.btn_scan).setOnClickListener { scan() }
        // Only on first creation, so a recreated activity does not open the camera again.
        if (savedInstanceState == null) scan()
    }

    private fun scan() {
        pictureFile.parentFile?.mkdirs()
        // The authority must match a FileProvider declared in the manifest; the camera app writes
        // the picture through this content URI.
        val uri: Uri = FileProvider.getUriForFile(this, "co.altaria.education.provider", pictureFile)
        takePicture.launch(uri)
    }

    private fun onPictureTaken() {
        // The UI step checks isFinishing and isDestroyed because the user may leave while decoding
        // runs.
        Thread {
            val value = decodeQrCode(pictureFile)
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                if (value == null) {
                    Toast.makeText(this, R.string.qr_code_not_found, Toast.LENGTH_LONG).show()
                    return@runOnUiThread
                }
                setResult(RESULT_OK, Intent().putExtra(QR_CODE_VALUE, value))
                finish()
            }
        }.start()
    }

    /**
     * The text of the QR code in the picture, or null when there is no picture or no readable code.
     */
    private fun decodeQrCode(file: File): String? {
        if (!file.isFile) return null
        // This first pass decodes no pixels and only fills outWidth and outHeight.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        file.inputStream().use { BitmapFactory.decodeStream(it, null, options) }
        val maxSide = maxOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        var sampleSize = 1
        // Doubles the sample size while one more halving would still keep the longest side at or
        // above the screen's longer side. For example, an 8000x6000 photo with maxSide 2340 gives
        // 2 and decodes at 4000x3000, since 8000/4 is below 2340.
        while (maxOf(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) sampleSize *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        // A file that cannot be decoded also ends here with null.
        val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        // The pixels are already copied into the array, so the bitmap can be released.
        bitmap.recycle()
        return try {
            QRCodeReader().decode(binaryBitmap, mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: ReaderException) {
            null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
