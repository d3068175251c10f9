package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import co.altaria.education.R;

/**
 * The attendance card scan: the camera is a stand-in, this test, which writes the "picture" (a PNG of a QR
 * code, or a blank one) where the scanner asked the camera app to save it.
 */
@RunWith(RobolectricTestRunner.class)
// The scanner needs nothing of App; until App compiles, a plain Application hosts it.
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScannerJobTest {

    /** FileProvider keeps its roots in a static cache, but each test has its own files folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void takePicture(Activity scanner, String qrValue) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(scanner);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix matrix = qrValue == null ? null
                : new QRCodeWriter().encode(qrValue, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File picture = new File(scanner.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qr_code.jpg");
        ImageIO.write(image, "png", picture);
        int toasts = ShadowToast.shownToastCount();
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // The picture is read off the main thread: waits for its answer, a result or a toast.
        for (long end = System.currentTimeMillis() + 10_000; !scanner.isFinishing()
                && ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scansTheCardsCode() throws Exception {
        Activity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        takePicture(scanner, "CARD-0042");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("CARD-0042", shadowOf(scanner).getResultIntent().getStringExtra(QRCodeScannerActivityKt.QR_CODE_VALUE));
    }

    @Test
    public void aPictureWithoutACodeAsksForAnotherScan() throws Exception {
        Activity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        takePicture(scanner, null);
        assertFalse(scanner.isFinishing());
        assertEquals(scanner.getString(R.string.qr_code_not_found), ShadowToast.getTextOfLatestToast());

        scanner.findViewById(R.id.btn_scan).performClick();
        takePicture(scanner, "CARD-0043");
        assertEquals("CARD-0043", shadowOf(scanner).getResultIntent().getStringExtra("qr_code_value"));
    }
}
