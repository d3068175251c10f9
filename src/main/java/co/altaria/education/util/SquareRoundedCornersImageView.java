/*
 * An image view that measures itself square and clips its drawing to a rounded rectangle before
 * the image is drawn.
 */
package co.altaria.education.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide, drawn with rounded corners.
 */
public class SquareRoundedCornersImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public SquareRoundedCornersImageView(Context context) {
        super(context);
    }

    public SquareRoundedCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRoundedCornersImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring against the width spec twice gives the height the same constraint as the
        // width, which makes the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 8dp converted to pixels; at density 2.0 that is 16 px per corner.
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The path is rebuilt from the current size on every draw so that a resize is picked up,
        // and reset clears the previous rectangle first.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
