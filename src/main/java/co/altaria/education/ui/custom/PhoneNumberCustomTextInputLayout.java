/*
 * Phone-number input built on a PhoneField base that supplies a country spinner; it inflates its
 * own layout, sets a default country and adds a tappable dial-code label, a focus-sensitive
 * underline and an error line. Choosing a country updates the label and the default country. Focus
 * requests go to the inner edit text, setError focuses it before styling, and disable and enable
 * switch the spinner, label and field together.
 */
package co.altaria.education.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import co.altaria.education.R;

import com.google.android.material.textfield.TextInputEditText;
import com.lamudi.phonefield.Country;
import com.lamudi.phonefield.PhoneField;

public class PhoneNumberCustomTextInputLayout extends PhoneField implements CustomTextInputLayout {

    private TextView phoneNumberDialCodeTextView;
    private TextInputEditText phoneNumberTextInputEditText;
    private TextView phoneNumberErrorTextView;
    private View underlineView;

    public PhoneNumberCustomTextInputLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PhoneNumberCustomTextInputLayout(@NonNull Context context,
                                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneNumberCustomTextInputLayout(@NonNull Context context,
                                            @Nullable AttributeSet attrs,
                                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Left empty, so hint resources passed here have no effect.
     */
    @Override
    public void setHint(int resId) {

    }

    /**
     * Left empty, so this base-class layout attribute step does nothing in this view.
     */
    @Override
    protected void updateLayoutAttributes() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_phone_number_custom_text_input;
    }

    private void init() {
        // The country is set right after inflation, before the child views are looked up.
        inflate(getContext(), getLayoutResId(), this);
        setDefaultCountry("GH");

        phoneNumberDialCodeTextView = findViewById(R.id.text_view_dial_code);
        phoneNumberTextInputEditText = findViewById(R.id.edit_text_phone_number);
        phoneNumberErrorTextView = findViewById(R.id.text_view_error);
        underlineView = findViewById(R.id.view_underline);

        // INVISIBLE keeps space reserved for a later error message.
        phoneNumberErrorTextView.setVisibility(INVISIBLE);

        // The label stands in for the spinner, so tapping it opens the country list.
        phoneNumberDialCodeTextView.setOnClickListener(v -> {
            getSpinner().performClick();
        });

        // Underline heights are raw pixels: 6 while focused and 3 otherwise.
        phoneNumberTextInputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                underlineView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, 6));
            } else {
                underlineView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, 3));
            }
        });

        getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the chosen position is taken as a Country.
                Country country = (Country) getSpinner().getAdapter().getItem(position);

                // The dial code gets a plus prefix; for example, a dial code of 44 is shown as
                // "+44".
                phoneNumberDialCodeTextView.setText(String.format("+%s",
                    String.valueOf(country.getDialCode())));
                // The country code is upper-cased before it becomes the default, so "gb" is stored
                // as "GB".
                setDefaultCountry(country.getCode().toUpperCase());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reads the spinner's current selection; null comes back when nothing is selected.
     */
    public Country getCountry() {
        return (Country) getSpinner().getSelectedItem();
    }

    /**
     * Forwards focus to the edit text and reports true regardless of its outcome.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        getEditText().requestFocus(direction, previouslyFocusedRect);
        return true;
    }

    @Override
    public EditText getEditText() {
        return phoneNumberTextInputEditText;
    }

    /**
     * Focus goes to the field first, then a null error hides the message and turns the underline
     * gray, while any other value shows the message and turns the underline red with the error
     * color.
     */
    @Override
    public void setError(String error) {
        requestFocus();
        if (error == null) {
            phoneNumberErrorTextView.setVisibility(INVISIBLE);
            underlineView.setBackgroundColor(getResources().getColor(R.color.gray));
            return;
        }
        phoneNumberErrorTextView.setVisibility(VISIBLE);
        phoneNumberErrorTextView.setText(error);
        phoneNumberErrorTextView.setTextColor(getResources().getColor(R.color.error_text));
        underlineView.setBackgroundColor(getResources().getColor(R.color.error_text));
    }

    /**
     * Disables the spinner, the dial-code label and the number field together so no part stays
     * editable; enable reverses all three.
     */
    public void disable() {
        getSpinner().setEnabled(false);
        phoneNumberDialCodeTextView.setEnabled(false);
        phoneNumberTextInputEditText.setEnabled(false);
    }

    public void enable() {
        getSpinner().setEnabled(true);
        phoneNumberDialCodeTextView.setEnabled(true);
        phoneNumberTextInputEditText.setEnabled(true);
    }
}
