/*
 * Mutable holder that pairs a layout style with a text colour. Both are plain ints, read and
 * replaced through getters and setters.
 */
package co.altaria.education.ui.course;

public class StyleInfo {
    int layoutStyle;
    int textColor;

    public StyleInfo(int layoutStyle, int textColor) {
        this.layoutStyle = layoutStyle;
        this.textColor = textColor;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
