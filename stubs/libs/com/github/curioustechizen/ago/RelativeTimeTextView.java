// Stand-in for com.github.curioustechizen.ago.RelativeTimeTextView (android-ago, not served here):
// a TextView that shows a reference time as "5 minutes ago" and keeps it current while shown.
package com.github.curioustechizen.ago;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RelativeTimeTextView extends AppCompatTextView {

    private long referenceTime = -1;
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            showRelativeTime();
            // The text is refreshed every minute however old the time is, whereas the library
            // lengthens the interval to an hour, a day or a week as the time grows older.
            postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
        }
    };

    public RelativeTimeTextView(Context context) {
        super(context);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
        removeCallbacks(updater);
        showRelativeTime();
        if (isAttachedToWindow()) {
            postDelayed(updater, DateUtils.MINUTE_IN_MILLIS);
        }
    }

    private void showRelativeTime() {
        if (referenceTime >= 0) {
            setText(DateUtils.getRelativeTimeSpanString(referenceTime, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (referenceTime >= 0) {
            updater.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(updater);
        super.onDetachedFromWindow();
    }
}
