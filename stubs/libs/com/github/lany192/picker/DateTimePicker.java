// Stand-in for com.github.lany192.picker.DateTimePicker (lany192 picker, not served here): six
// wheels (year, month, day, hour, minute, second) that keep a date no later than the maximum date
// and report each change. Months are 0-based, as in Calendar.
package com.github.lany192.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends LinearLayout {

    public interface OnChangedListener {
        void onChanged(DateTimePicker picker, int year, int month, int day, int hour, int minute, int second);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Paint divider = new Paint();
    private long maxDate = Long.MAX_VALUE;
    private OnChangedListener listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        divider.setStrokeWidth(1);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setOnValueChangedListener((p, oldValue, newValue) -> onWheel(field, newValue));
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[1].setFormatter(value -> String.valueOf(value + 1));
        updateWheels();
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
        invalidate();
    }

    public void setDividerThickness(int thickness) {
        divider.setStrokeWidth(thickness);
        invalidate();
    }

    /** One String.format pattern a wheel, in the order year, month, day, hour, minute, second. */
    public void setFormatter(String... formats) {
        for (int i = 0; i < wheels.length && i < formats.length; i++) {
            final String format = formats[i];
            final boolean month = FIELDS[i] == Calendar.MONTH;
            wheels[i].setFormatter(value -> String.format(format, month ? value + 1 : value));
        }
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        if (date.getTimeInMillis() > maxDate) {
            date.setTimeInMillis(maxDate);
        }
        updateWheels();
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    private void onWheel(int field, int value) {
        date.set(field, Math.min(value, date.getActualMaximum(field)));
        if (date.getTimeInMillis() > maxDate) {
            date.setTimeInMillis(maxDate);
        }
        updateWheels();
        if (listener != null) {
            listener.onChanged(this, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.HOUR_OF_DAY),
                    date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
        }
    }

    private void updateWheels() {
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate);
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(field == Calendar.YEAR ? 1900 : date.getActualMinimum(field));
            wheel.setMaxValue(field == Calendar.YEAR && maxDate != Long.MAX_VALUE
                    ? max.get(Calendar.YEAR) : field == Calendar.YEAR ? 2100 : date.getActualMaximum(field));
            wheel.setValue(date.get(field));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (divider.getColor() != 0) {
            float band = getHeight() / 6f;
            canvas.drawLine(0, getHeight() / 2f - band, getWidth(), getHeight() / 2f - band, divider);
            canvas.drawLine(0, getHeight() / 2f + band, getWidth(), getHeight() / 2f + band, divider);
        }
    }
}
