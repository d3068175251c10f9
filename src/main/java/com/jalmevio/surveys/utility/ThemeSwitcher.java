/*
 * Turns the saved theme choice into styles, colours and drawables. The constructor reads
 * "app_theme" once and keeps an index, so a later change in Settings takes effect only in a new
 * ThemeSwitcher. That index picks the same position in every table: the activity and dialog
 * styles, and the hex strings for the primary, dark and accent colours that the drawable builders
 * parse and combine. Each drawable call builds a new object.
 */
package com.jalmevio.surveys.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.preference.PreferenceManager;

import com.jalmevio.surveys.R;

/**
 * The colours of the theme chosen in Settings (pref "app_theme", 0 to 4, default 1): the activity
 * and dialog styles, and backgrounds built in those colours.
 */
public class ThemeSwitcher {
    /**
     * The five tables run in parallel, with entry i of each belonging to theme i. Adding a theme
     * needs a value added to every table at the same position.
     */
    private static final int[] THEMES = {R.style.SurveysTheme0, R.style.SurveysTheme1, R.style.SurveysTheme2, R.style.SurveysTheme3, R.style.SurveysTheme4};
    private static final int[] DIALOGS = {R.style.SurveysDialog0, R.style.SurveysDialog1, R.style.SurveysDialog2, R.style.SurveysDialog3, R.style.SurveysDialog4};
    private static final String[] PRIMARY = {"#2E7D32", "#1565C0", "#6A1B9A", "#00796B", "#C62828"};
    private static final String[] PRIMARY_DARK = {"#1B5E20", "#0D47A1", "#4A148C", "#004D40", "#8E0000"};
    private static final String[] ACCENT = {"#FF8F00", "#FFB300", "#00BFA5", "#F4511E", "#546E7A"};

    private final Context context;
    private final int theme;

    public ThemeSwitcher(Context context) {
        this.context = context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int t = prefs.getInt("app_theme", 1);
        // An out-of-range value falls back to theme 1, so 7 or -1 gives 1.
        theme = t < 0 || t >= THEMES.length ? 1 : t;
    }

    public void setTheme() {
        // A theme takes effect only on views created after it is set, so this belongs before
        // setContentView.
        if (context instanceof Activity) ((Activity) context).setTheme(THEMES[theme]);
        else context.setTheme(THEMES[theme]);
    }

    public int setAlertDialogTheme() {
        return DIALOGS[theme];
    }

    public int setColorPrimary() {
        return Color.parseColor(PRIMARY[theme]);
    }

    public int setColorPrimaryDark() {
        return Color.parseColor(PRIMARY_DARK[theme]);
    }

    public int setColorAccent() {
        return Color.parseColor(ACCENT[theme]);
    }

    private float dp(float value) {
        // Converts dp to pixels using the screen density, so 4 dp at density 2.0 is 8 px.
        return value * context.getResources().getDisplayMetrics().density;
    }

    private GradientDrawable shape(int color, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(radiusDp));
        return d;
    }

    /** A button background in the colour, darker while pressed. */
    private Drawable button(int color, int pressed) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state that matches. Pressed is therefore checked before
        // disabled, and the empty state set, which matches anything, goes last.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressed, 4));
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#BDBDBD"), 4));
        states.addState(new int[]{}, shape(color, 4));
        return states;
    }

    public Drawable setButtonColorAccent() {
        // Both button styles turn the primary dark colour while pressed.
        return button(setColorAccent(), setColorPrimaryDark());
    }

    public Drawable setButtonColorPrimary() {
        return button(setColorPrimary(), setColorPrimaryDark());
    }

    public Drawable setCircleAccent() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(setColorAccent());
        return d;
    }

    public Drawable setAudioPlayerBackground() {
        GradientDrawable d = shape(Color.WHITE, 8);
        // The stroke width is 1 dp cast to whole pixels, and the fraction is dropped, so density
        // 1.5 gives 1 px.
        d.setStroke((int) dp(1), setColorPrimary());
        return d;
    }

    public Drawable setDateHeader() {
        // A radius of 0 gives square corners.
        return shape(setColorPrimary(), 0);
    }

    public Drawable setSkipHeader() {
        return shape(setColorAccent(), 0);
    }

    public Drawable setTableTitleBackgroundSelected() {
        return shape(setColorPrimary(), 2);
    }

    /** A table row in a light tint of the primary colour, outlined in it. */
    public Drawable setTableTitleBackgroundSelected1() {
        int primary = setColorPrimary();
        // Alpha 40 of 255, about 16% opacity, over the primary's red, green and blue. For theme 1
        // (#1565C0) this gives argb(40, 21, 101, 192).
        GradientDrawable d = shape(Color.argb(40, Color.red(primary), Color.green(primary), Color.blue(primary)), 2);
        d.setStroke((int) dp(1), primary);
        return d;
    }
}
