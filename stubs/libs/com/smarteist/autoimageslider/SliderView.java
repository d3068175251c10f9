// Stand-in for com.smarteist.autoimageslider.SliderView (autoimageslider, not served here): a
// pager of the slider adapter's pages.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends ViewPager {

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        setAdapter(adapter);
    }

    public int getCurrentPagePosition() {
        return getCurrentItem();
    }
}
