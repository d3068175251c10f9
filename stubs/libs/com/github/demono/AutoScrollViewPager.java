// Stand-in for com.github.demono.AutoScrollViewPager (AutoScrollViewPager, not served here): a
// ViewPager that moves to the next page every slide interval, optionally wrapping round and
// stopping once touched.
package com.github.demono;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    private int slideInterval = 5000;
    private int slideDuration = 800;
    private int direction = 1;
    private boolean stopWhenTouch = true;
    private boolean cycle = true;
    private boolean running;
    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + (direction == 0 ? -1 : 1);
                if (next >= 0 && next < count) {
                    setCurrentItem(next, true);
                } else if (cycle) {
                    setCurrentItem(next < 0 ? count - 1 : 0, false);
                }
            }
            postDelayed(this, slideInterval + slideDuration);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
    }

    public void setSlideDuration(int slideDuration) {
        this.slideDuration = slideDuration;
    }

    /** 0 slides to the left (previous page), any other value to the right. */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setStopWhenTouch(boolean stopWhenTouch) {
        this.stopWhenTouch = stopWhenTouch;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        removeCallbacks(slide);
        running = true;
        postDelayed(slide, slideInterval);
    }

    /**
     * Private in this stub, whereas the library makes stopAutoScroll public; here only a touch
     * down (with stopWhenTouch on) or detaching from the window ends the slides.
     */
    private void stopAutoScroll() {
        running = false;
        removeCallbacks(slide);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopWhenTouch && running && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(slide);
        super.onDetachedFromWindow();
    }
}
