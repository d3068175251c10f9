// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper, not served
// here): an image view that loads an image off the main thread, shows a crop frame (the whole
// image) and gives the cropped image scaled to fit a requested size.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends AppCompatImageView {

    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static final int MAX_SIDE = 2048;

    private final Paint frame = new Paint();
    private final RectF frameRect = new RectF();
    private Uri loading;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Loads the image on a background thread, then shows it. */
    public void setImageUriAsync(Uri uri) {
        loading = uri;
        Context context = getContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            // The library turns the image by its EXIF orientation and tells a completion listener.
            // This stub does neither: the bitmap is shown as decoded, and a failed load is only
            // logged.
            Bitmap bitmap = decode(context, uri);
            main.post(() -> {
                if (uri.equals(loading) && bitmap != null) {
                    setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            Log.w("CropImageView", "Cannot load " + uri, e);
            return null;
        }
    }

    /** The image inside the crop frame, scaled to fit reqWidth x reqHeight; null without an image. */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        // Unlike the library, the crop frame cannot be moved or resized and nothing is cut away.
        // So this returns the whole image, only scaled down to fit the requested size.
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap image = ((BitmapDrawable) drawable).getBitmap();
        float scale = Math.min(1f, Math.min((float) reqWidth / image.getWidth(), (float) reqHeight / image.getHeight()));
        int w = Math.max(1, Math.round(image.getWidth() * scale));
        int h = Math.max(1, Math.round(image.getHeight() * scale));
        return Bitmap.createScaledBitmap(image, w, h, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            frameRect.set(drawable.getBounds());
            getImageMatrix().mapRect(frameRect);
            frameRect.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frameRect, frame);
        }
    }
}
