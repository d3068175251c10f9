/*
 * Image view that scales its drawable to cover the whole frame and anchors it at the top-left, so
 * any overflow is cut off at the bottom or right. Setup switches the scale type to MATRIX, and the
 * matrix is rebuilt each time the frame is assigned during layout.
 */
package co.altaria.education.ui.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * This implementation implements top crop also for {@link AppCompatImageView}
 */
public class ImageViewScaleTypeTopCrop extends AppCompatImageView {


    public ImageViewScaleTypeTopCrop(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public ImageViewScaleTypeTopCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ImageViewScaleTypeTopCrop(Context context) {
        super(context);
        setup();
    }

    /**
     * MATRIX is required; with other scale types the view ignores the matrix set in setFrame.
     */
    private void setup() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * The matrix is computed only here, so it reflects the drawable present when the frame is set.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final float frameWidth = r - l;
        final float frameHeight = b - t;

        if (getDrawable() != null) {
            final Matrix matrix = getImageMatrix();
            final float scaleFactor;

            final float widthScale = frameWidth / (float) getDrawable().getIntrinsicWidth();
            final float heightScale = frameHeight / (float) getDrawable().getIntrinsicHeight();
            // Taking the larger ratio makes the image cover both dimensions. Example: drawable
            // 100x200 in a 300x300 frame gives widthScale 3 and heightScale 1.5; factor 3 yields
            // 300x600, and the lower 300 pixels are cropped.
            scaleFactor = heightScale > widthScale ? heightScale : widthScale;

            // Pivot (0, 0) keeps the top-left corner fixed, which is what produces the top crop.
            matrix.setScale(scaleFactor, scaleFactor, 0, 0);


            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
