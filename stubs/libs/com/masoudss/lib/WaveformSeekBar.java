// Stand-in for com.masoudss.lib.WaveformSeekBar (WaveformSeekBar, not served here): a seek bar
// drawn as waveform bars from a sample, the played part in a second colour; dragging it moves the
// progress and tells the listener.
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveformSeekBar extends View {

    private final Paint played = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pending = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] sample = new int[0];
    private int sampleMax = 1;
    private float maxProgress = 100f;
    private float progress;
    private SeekBarOnProgressChanged listener;

    public WaveformSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only the two bar colours are set here. The stub reads none of the library's wave XML
     * attributes, such as bar width, gap or colours, so those attributes have no effect.
     */
    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        played.setColor(Color.parseColor("#0FA249"));
        pending.setColor(Color.LTGRAY);
    }

    public void setSampleFrom(int[] sample) {
        this.sample = sample == null ? new int[0] : sample.clone();
        sampleMax = 1;
        for (int value : this.sample) {
            sampleMax = Math.max(sampleMax, Math.abs(value));
        }
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    private void setProgress(float progress, boolean fromUser) {
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, fromUser);
        }
    }

    public void setOnProgressChanged(SeekBarOnProgressChanged listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            setProgress(maxProgress * event.getX() / getWidth(), true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sample.length == 0) {
            return;
        }
        float step = (float) getWidth() / sample.length;
        float playedX = maxProgress > 0 ? getWidth() * progress / maxProgress : 0;
        float middle = getHeight() / 2f;
        for (int i = 0; i < sample.length; i++) {
            float half = Math.max(1, middle * Math.abs(sample[i]) / sampleMax);
            float left = i * step;
            canvas.drawRect(left + step * 0.2f, middle - half, left + step * 0.8f, middle + half,
                    left < playedX ? played : pending);
        }
    }
}
