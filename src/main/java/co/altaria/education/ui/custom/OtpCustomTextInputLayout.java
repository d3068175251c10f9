/*
 * Four-box one-time-code input whose boxes advance focus automatically as digits are typed or
 * deleted and report the combined code to a listener. The focus listener records which box is
 * active, and the text watcher shared by all four boxes reads that record to choose where focus
 * goes next, so the watcher depends on a box having gained focus first. init inflates the layout,
 * wires both listeners to each box and focuses the first one. setError swaps every box between
 * default and error backgrounds and toggles the message line.
 */
package co.altaria.education.ui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.altaria.education.R;

import com.google.android.material.textfield.TextInputEditText;

public class OtpCustomTextInputLayout extends LinearLayout implements CustomTextInputLayout {

    private TextView otpErrorTextView;
    private TextInputEditText textInputEditTextOne;
    private TextInputEditText textInputEditTextTwo;
    private TextInputEditText textInputEditTextThree;
    private TextInputEditText textInputEditTextFour;

    private OtpListener otpListener;

    /**
     * Set in the focus listener on both gain and loss of focus, so it holds whichever box changed
     * focus most recently; the text watcher acts on this box rather than on the one whose text
     * changed.
     */
    private TextInputEditText textInputEditTextFocused;

    private final OnFocusChangeListener focusChangeListener =
            new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    textInputEditTextFocused = (TextInputEditText) v;
                    // Putting the cursor at the end means a newly typed character goes after any
                    // existing one.
                    textInputEditTextFocused
                            .setSelection(textInputEditTextFocused.getText().length());
                }
            };

    private final TextWatcher textWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A character entered in the last box completes the code, so the keyboard is
                    // hidden instead of moving focus.
                    if (textInputEditTextFocused == textInputEditTextFour
                            && (textInputEditTextFocused.getText().length() >= 1)) {
                        final InputMethodManager imm =
                                (InputMethodManager)
                                        getContext()
                                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindowToken(), 0);
                        }
                    } else if ((textInputEditTextFocused.getText().length() >= 1)) {
                        textInputEditTextFocused.focusSearch(View.FOCUS_RIGHT).requestFocus();
                    } else if ((textInputEditTextFocused.getText().length() <= 1)
                            && (textInputEditTextFocused != textInputEditTextOne)) {
                        textInputEditTextFocused.focusSearch(View.FOCUS_LEFT).requestFocus();
                    }

                    // The code is rebuilt from all four boxes on every change, so the listener
                    // also receives partial values such as "12" after two digits. Exceptions are
                    // printed and swallowed so that typing continues.
                    try {
                        String otp = getOtpText();

                        if (otpListener != null) {
                            otpListener.onOtpChanged(otp);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            };

    public OtpCustomTextInputLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public OtpCustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpCustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating must come first because the lookups below search the inflated children.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_otp_custom_text_input, this);

        otpErrorTextView = findViewById(R.id.text_view_error);
        textInputEditTextOne = findViewById(R.id.otp_text_input_one);
        textInputEditTextTwo = findViewById(R.id.otp_text_input_two);
        textInputEditTextThree = findViewById(R.id.otp_text_input_three);
        textInputEditTextFour = findViewById(R.id.otp_text_input_four);

        textInputEditTextOne.setOnFocusChangeListener(focusChangeListener);
        textInputEditTextTwo.setOnFocusChangeListener(focusChangeListener);
        textInputEditTextThree.setOnFocusChangeListener(focusChangeListener);
        textInputEditTextFour.setOnFocusChangeListener(focusChangeListener);

        textInputEditTextOne.addTextChangedListener(textWatcher);
        textInputEditTextTwo.addTextChangedListener(textWatcher);
        textInputEditTextThree.addTextChangedListener(textWatcher);
        textInputEditTextFour.addTextChangedListener(textWatcher);
        // Focusing the first box fires the focus listener, so the tracked box is set before any
        // text change reaches the watcher.
        textInputEditTextOne.requestFocus();
    }

    /**
     * Empty boxes contribute nothing. For example, boxes "1", "", "3", "" give "13", so the length
     * of the result is not a reliable check that every box is filled.
     */
    public String getOtpText() {
        return textInputEditTextOne.getText().toString() + textInputEditTextTwo
                .getText().toString() + textInputEditTextThree.getText().toString()
                + textInputEditTextFour.getText().toString();
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void addOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    /**
     * Each box is made both unclickable and unfocusable, so it cannot be activated by touch.
     */
    public void disableFields() {
        textInputEditTextOne.setClickable(false);
        textInputEditTextOne.setFocusable(false);
        textInputEditTextTwo.setClickable(false);
        textInputEditTextTwo.setFocusable(false);
        textInputEditTextThree.setClickable(false);
        textInputEditTextThree.setFocusable(false);
        textInputEditTextFour.setClickable(false);
        textInputEditTextFour.setFocusable(false);
    }

    /**
     * Focusable-in-touch-mode is restored as well, because making a view unfocusable also clears
     * that flag on Android.
     */
    public void enableFields() {
        textInputEditTextOne.setClickable(true);
        textInputEditTextOne.setFocusable(true);
        textInputEditTextOne.setFocusableInTouchMode(true);
        textInputEditTextTwo.setClickable(true);
        textInputEditTextTwo.setFocusable(true);
        textInputEditTextTwo.setFocusableInTouchMode(true);
        textInputEditTextThree.setClickable(true);
        textInputEditTextThree.setFocusable(true);
        textInputEditTextThree.setFocusableInTouchMode(true);
        textInputEditTextFour.setClickable(true);
        textInputEditTextFour.setFocusable(true);
        textInputEditTextFour.setFocusableInTouchMode(true);
    }

    /**
     * A null error hides the message with INVISIBLE, which keeps its space so the layout does not
     * shift, and restores the default backgrounds.
     */
    @Override
    public void setError(String error) {
        if (error == null) {
            otpErrorTextView.setVisibility(View.INVISIBLE);
            textInputEditTextOne.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.selector_otp_input_default));
            textInputEditTextTwo.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.selector_otp_input_default));
            textInputEditTextThree.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.selector_otp_input_default));
            textInputEditTextFour.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.selector_otp_input_default));
            return;
        }
        // A non-null error shows the message in the error color and switches all four boxes to the
        // error selector.
        otpErrorTextView.setVisibility(View.VISIBLE);
        otpErrorTextView.setText(error);
        otpErrorTextView.setTextColor(getResources().getColor(R.color.error_text));
        textInputEditTextOne.setBackgroundDrawable(getResources().getDrawable(
            R.drawable.selector_otp_input_error));
        textInputEditTextTwo.setBackgroundDrawable(getResources().getDrawable(
            R.drawable.selector_otp_input_error));
        textInputEditTextThree.setBackgroundDrawable(getResources().getDrawable(
            R.drawable.selector_otp_input_error));
        textInputEditTextFour.setBackgroundDrawable(getResources().getDrawable(
            R.drawable.selector_otp_input_error));
    }

    /**
     * Returns null rather than one of the four boxes; the entered code is read through getOtpText.
     */
    @Override
    public EditText getEditText() {
        return null;
    }
}
