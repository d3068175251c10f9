package com.jalmevio.surveys.ui.base;

/**
 * Told which button of a notification dialog was pressed.
 */
public interface DialogButtonClickedListener {
    void positiveButtonClicked();

    void negativeButtonClicked();
}
