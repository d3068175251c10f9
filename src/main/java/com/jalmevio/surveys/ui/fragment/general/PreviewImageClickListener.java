/*
 * Click listener that captures an ImageView, two drawables, a text label and a SeekBar when it is
 * built, and on every click passes them, with the clicked view, to a single handler on
 * PreviewFragment.
 */
package com.jalmevio.surveys.ui.fragment.general;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

public final class PreviewImageClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;
    public final ImageView imageView;
    public final Drawable drawable;
    public final String label;
    public final Drawable alternateDrawable;
    public final SeekBar seekBar;

    public PreviewImageClickListener(PreviewFragment fragment, ImageView imageView, Drawable drawable,
                                     String label, Drawable alternateDrawable, SeekBar seekBar) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.drawable = drawable;
        this.label = label;
        this.alternateDrawable = alternateDrawable;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        // All values come from final fields, so one listener always forwards the same views and
        // drawables; a new listener must be built to change them.
        fragment._lambda$displayViews$14$PreviewFragment(imageView, drawable, label, alternateDrawable,
                                                         seekBar, view);
    }
}
