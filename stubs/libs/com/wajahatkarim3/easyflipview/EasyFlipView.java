// Stand-in for com.wajahatkarim3.easyflipview.EasyFlipView (EasyFlipView, not served here): a
// card with two faces, its first child the front and its second the back; flipTheView() turns it
// over with a rotation and shows the other face.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public enum FlipState { FRONT_SIDE, BACK_SIDE }

    private static final long HALF_FLIP_MS = 200;

    private FlipState state = FlipState.FRONT_SIDE;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showFace();
    }

    public FlipState getCurrentFlipState() {
        return state;
    }

    public void flipTheView() {
        state = state == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        animate().cancel();
        animate().rotationY(90).setDuration(HALF_FLIP_MS).withEndAction(() -> {
            showFace();
            setRotationY(-90);
            animate().rotationY(0).setDuration(HALF_FLIP_MS).start();
        }).start();
    }

    private void showFace() {
        View front = getChildAt(0);
        View back = getChildAt(1);
        if (front != null) {
            front.setVisibility(state == FlipState.FRONT_SIDE ? VISIBLE : GONE);
        }
        if (back != null) {
            back.setVisibility(state == FlipState.BACK_SIDE ? VISIBLE : GONE);
        }
    }
}
