// Stand-in for com.teresaholfeld.stories.StoriesProgressView (stories progress view, not served
// here): one bar a story, the current bar filling over the story duration. It tells the listener
// when it moves to the next or previous story and when the last one ends.
package com.teresaholfeld.stories;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int MAX = 1000;

    private ProgressBar[] bars = new ProgressBar[0];
    private long storyDuration = 2000L;
    private int current = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ValueAnimator animator;
    private StoriesListener listener;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    /**
     * The attributes are passed on but never read, so the library's progress colours set in XML do
     * not apply. The bars keep the default horizontal progress-bar look with a fixed 2dp gap.
     */
    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        removeAllViews();
        bars = new ProgressBar[count];
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(gap, 0, gap, 0);
            addView(bar, params);
            bars[i] = bar;
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories(int from) {
        for (int i = 0; i < bars.length; i++) {
            bars[i].setProgress(i < from ? MAX : 0);
        }
        play(from);
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    /** Ends the current story at once and goes on to the next. */
    public void skip() {
        if (current < 0 || current >= bars.length) {
            return;
        }
        bars[current].setProgress(MAX);
        next();
    }

    /** Goes back to the previous story (or restarts the first). */
    public void reverse() {
        if (current < 0 || current >= bars.length) {
            return;
        }
        bars[current].setProgress(0);
        int previous = Math.max(0, current - 1);
        bars[previous].setProgress(0);
        play(previous);
        if (listener != null) {
            listener.onPrev();
        }
    }

    public void destroy() {
        stop();
        current = -1;
    }

    private void next() {
        if (current + 1 < bars.length) {
            play(current + 1);
            if (listener != null) {
                listener.onNext();
            }
        } else {
            stop();
            current = bars.length;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private void play(int index) {
        stop();
        current = index;
        if (index < 0 || index >= bars.length) {
            return;
        }
        ProgressBar bar = bars[index];
        ValueAnimator a = ValueAnimator.ofInt(0, MAX);
        a.setDuration(storyDuration);
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(v -> {
            bar.setProgress((Integer) v.getAnimatedValue());
            if (v.getAnimatedFraction() >= 1f && animator == v) {
                animator = null;
                handler.post(this::next);
            }
        });
        animator = a;
        a.start();
    }

    private void stop() {
        handler.removeCallbacksAndMessages(null);
        ValueAnimator a = animator;
        animator = null;
        if (a != null) {
            a.cancel();
        }
    }
}
