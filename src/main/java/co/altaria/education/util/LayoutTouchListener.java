/*
 * Turns horizontal swipes over a view into lesson navigation by calling
 * LessonDetailsActivity.onClick with the next or the previous button. onTouch records where the
 * finger went down and, when it is lifted, compares the travel against a 300-pixel threshold.
 * Horizontal movement is checked first, so a diagonal swipe that passes both thresholds navigates.
 * A vertical swipe past the threshold is consumed without any action, and a shorter movement is
 * left unconsumed.
 */
package co.altaria.education.util;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity;

public class LayoutTouchListener implements View.OnTouchListener{
    static final String logTag = "ActivitySwipeDetector";
    private Activity activity;
    /**
     * Compared against raw MotionEvent coordinates, so this is 300 pixels, not density-independent
     * units.
     */
    static final int MIN_DISTANCE = 300;
    private float downX, downY, upX, upY;

    private Button nextButton;
    private Button previuosButton;

    /**
     * The activity is stored as a plain Activity and cast back to LessonDetailsActivity when a
     * swipe calls onClick.
     */
    public LayoutTouchListener(LessonDetailsActivity lessonDetailsActivity, Button nextBtn, Button previnusBtn) {
        this.activity = lessonDetailsActivity;

        this.nextButton= nextBtn;
        this.previuosButton = previnusBtn;
    }

    public void onRightToLeftSwipe() {
        //Detect right to left swipe touch event
        Log.i(logTag, "RightToLeftSwipe!");

        ((LessonDetailsActivity)activity).onClick(nextButton);
    }

    public void onLeftToRightSwipe() {
        //Detect left to right swipe touch event
        Log.i(logTag, "LeftToRightSwipe!");

        ((LessonDetailsActivity) activity).onClick(previuosButton);
    }

    public void onTopToBottomSwipe() {
        //Detect top to bottom swipe touch event
        Log.i(logTag, "onTopToBottomSwipe!");
        Toast.makeText(activity, "onTopToBottomSwipe", Toast.LENGTH_SHORT).show();
    }

    public void onBottomToTopSwipe() {
        //Detect bottom to top swipe touch event
        Log.i(logTag, "onBottomToTopSwipe!");
        Toast.makeText(activity, "onBottomToTopSwipe", Toast.LENGTH_SHORT).show();
    }

    public boolean onTouch(View v, MotionEvent event) {

        // getAction is not masked, so MOVE, CANCEL and multi-touch actions fall through to the
        // final return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Consuming ACTION_DOWN is what makes the view deliver the later ACTION_UP to this
                // listener.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // deltaX is positive when the finger moved left. For example, a down at x=500 and
                // an up at x=100 gives 400, which is over 300, so it counts as a right-to-left
                // swipe and goes to the next lesson.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // swipe horizontal?
                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    // left or right
                    if (deltaX < 0) {
                        this.onLeftToRightSwipe();
                        return true;
                    }
                    if (deltaX > 0) {
                        this.onRightToLeftSwipe();
                        return true;
                    }
                } else {
                    Log.i(logTag, "Swipe was only " + Math.abs(deltaX) + " long horizontally, need at least " + MIN_DISTANCE);
                }

                // swipe vertical? consumed without any action
                if (Math.abs(deltaY) > MIN_DISTANCE) {
                    // top or down
                    if (deltaY < 0) {
                        return true;
                    }
                    if (deltaY > 0) {
                        return true;
                    }
                } else {
                    Log.i(logTag, "Swipe was only " + Math.abs(deltaY) + " long vertically, need at least " + MIN_DISTANCE);
                }

                // Movement under the threshold on both axes is not consumed.
                return false;
            }
        }
        return false;
    }

}
