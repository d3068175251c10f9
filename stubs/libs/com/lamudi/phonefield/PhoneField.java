// Stand-in for com.lamudi.phonefield.PhoneField (PhoneField, not served here): a phone-number
// field with a country spinner. The subclass inflates its layout (getLayoutResId()), which holds a
// Spinner and an EditText; the spinner lists every country libphonenumber knows, and the number is
// read and checked with libphonenumber for the chosen country. As in the library, a Country's code
// is the lower-case ISO code ("gh").
package com.lamudi.phonefield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public abstract class PhoneField extends LinearLayout {

    private Spinner spinner;
    private String defaultCountry;

    public PhoneField(Context context) {
        this(context, null);
    }

    public PhoneField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateLayoutAttributes();
    }

    public abstract int getLayoutResId();

    protected void updateLayoutAttributes() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** The layout's country spinner, filled with the countries on first use. */
    public Spinner getSpinner() {
        if (spinner == null) {
            spinner = find(this, Spinner.class);
            if (spinner != null) {
                List<Country> countries = new ArrayList<>();
                PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                for (String region : new TreeSet<>(util.getSupportedRegions())) {
                    countries.add(new Country(region.toLowerCase(Locale.ROOT), util.getCountryCodeForRegion(region)));
                }
                ArrayAdapter<Country> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_item, countries);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                selectCountry();
            }
        }
        return spinner;
    }

    public EditText getEditText() {
        return find(this, EditText.class);
    }

    /** Selects the country with this ISO code (e.g. "GH"). */
    public void setDefaultCountry(String code) {
        defaultCountry = code;
        selectCountry();
    }

    public void setHint(int resId) {
        getEditText().setHint(resId);
    }

    public void setError(String error) {
        getEditText().setError(error);
    }

    /** The text as typed. */
    public String getRawInput() {
        return getEditText().getText().toString();
    }

    /** The number in E.164 form (e.g. "+233201234567"), or null when it cannot be read. */
    public String getPhoneNumber() {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = util.parse(getRawInput(), defaultCountry);
            return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    private void selectCountry() {
        if (spinner == null || defaultCountry == null) {
            return;
        }
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((Country) spinner.getItemAtPosition(i)).getCode().equalsIgnoreCase(defaultCountry)) {
                if (spinner.getSelectedItemPosition() != i) {
                    spinner.setSelection(i);
                }
                return;
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
