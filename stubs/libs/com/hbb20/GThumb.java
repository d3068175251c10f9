// Stand-in for com.hbb20.GThumb (GThumb, not served here): a round thumbnail that shows a
// person's initials on a coloured disc, covered by their picture once it loads.
package com.hbb20;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows the upper-cased first letters of the trimmed names on a grey-blue oval, beneath an
 * ImageView into which Glide loads a circle-cropped picture when the URL is non-empty.
 */
public class GThumb extends FrameLayout {

    private final TextView initials;
    private final ImageView picture;

    public GThumb(Context context) {
        this(context, null);
    }

    public GThumb(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.parseColor("#607D8B"));
        initials = new TextView(context);
        initials.setGravity(Gravity.CENTER);
        initials.setTextColor(Color.WHITE);
        initials.setBackground(disc);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(initials, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadThumbForName(String imageUrl, String firstName, String lastName) {
        initials.setText((initial(firstName) + initial(lastName)).toUpperCase());
        picture.setImageDrawable(null);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(picture);
        }
    }

    private static String initial(String name) {
        return TextUtils.isEmpty(name) ? "" : name.trim().substring(0, 1);
    }
}
