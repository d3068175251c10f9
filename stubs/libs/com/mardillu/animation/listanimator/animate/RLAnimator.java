// Stand-in for com.mardillu.animation.listanimator.animate.RLAnimator (list animator, not served
// here): plays a layout animation on a list's rows, each row rising from the bottom and fading in
// a delay after the one before.
package com.mardillu.animation.listanimator.animate;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.mardillu.animation.listanimator.model.AnimationType;

public class RLAnimator {

    /** delay: the start of each row after the previous one, as a fraction of a row's animation. */
    public void animate(ListView listView, AnimationType type, float delay) {
        AnimationSet rise = new AnimationSet(true);
        rise.addAnimation(new AlphaAnimation(0f, 1f));
        rise.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f));
        rise.setDuration(400);
        listView.setLayoutAnimation(new LayoutAnimationController(rise, delay));
        listView.scheduleLayoutAnimation();
    }
}
