// Stand-in for me.itangqi.waveloadingview.WaveLoadingView (WaveLoadingView, not served here): a
// round progress view filled with a wave up to the progress value, with a centre title.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;
    private String centerTitle;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reach only the View superclass: the colours, the stroke and the title size are fixed
     * here, and onDraw paints a still wave. The library reads these and the progress from its own
     * XML attributes and animates the wave.
     */
    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        wavePaint.setColor(Color.parseColor("#4CAF50"));
        borderPaint.setColor(Color.parseColor("#2E7D32"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(18 * density);
    }

    /** Progress in percent, 0 to 100. */
    public void setProgressValue(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f - borderPaint.getStrokeWidth();
        canvas.save();
        path.reset();
        path.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        canvas.clipPath(path);
        float level = h / 2f + r - 2 * r * progress / 100f;
        path.reset();
        path.moveTo(0, level);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + (float) Math.sin(x * 2 * Math.PI / Math.max(w, 1)) * r * 0.06f);
        }
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, wavePaint);
        canvas.restore();
        canvas.drawCircle(w / 2f, h / 2f, r, borderPaint);
        if (centerTitle != null) {
            canvas.drawText(centerTitle, w / 2f, h / 2f - (titlePaint.ascent() + titlePaint.descent()) / 2f, titlePaint);
        }
    }
}
