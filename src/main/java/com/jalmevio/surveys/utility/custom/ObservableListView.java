/*
 * Wraps a ListView so that each scroll callback becomes an up or down signal for at most one
 * listener. Each constructor runs init, which installs the view's own scroll listener. That
 * listener compares the first visible item and its top offset with the values kept from the
 * previous callback. A later setOnScrollListener call from other code replaces this listener, and
 * detection stops.
 */
package com.jalmevio.surveys.utility.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that tells a listener whether the user scrolls up or down the list.
 */
public class ObservableListView extends ListView {

    public interface OnDetectScrollListener {
        void onUpScrolling();

        void onDownScrolling();
    }

    private OnDetectScrollListener onDetectScrollListener;
    /**
     * Pixel top of the first visible child at the last callback; starts at 0.
     */
    private int oldTop;
    private int oldFirstVisibleItem;

    public ObservableListView(Context context) {
        super(context);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        this.onDetectScrollListener = onDetectScrollListener;
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With no listener the saved values are not updated, so the first callback after
                // one is set compares against older positions.
                if (onDetectScrollListener == null) return;
                View first = view.getChildAt(0);
                // An empty list has no child at index 0, so 0 is used as its top.
                int top = first == null ? 0 : first.getTop();
                // Within the same first item, a larger top means the content moved down, which is
                // an upward scroll. For example, a top of -40 followed by -10 signals up. Equal
                // tops signal nothing.
                if (firstVisibleItem == oldFirstVisibleItem) {
                    if (top > oldTop) onDetectScrollListener.onUpScrolling();
                    else if (top < oldTop) onDetectScrollListener.onDownScrolling();
                } else if (firstVisibleItem < oldFirstVisibleItem) {
                    onDetectScrollListener.onUpScrolling();
                } else {
                    onDetectScrollListener.onDownScrolling();
                }
                // Saved after notifying, so the next callback compares against this one.
                oldTop = top;
                oldFirstVisibleItem = firstVisibleItem;
            }
        });
    }
}
