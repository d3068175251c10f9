// Stand-in for com.lamudi.phonefield.Country (PhoneField, not served here): a country of the
// phone-number field, by ISO code and dial code.
package com.lamudi.phonefield;

import java.util.Locale;

public class Country {

    private final String code;
    private final int dialCode;

    public Country(String code, int dialCode) {
        this.code = code;
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    public int getDialCode() {
        return dialCode;
    }

    /** What the country spinner shows, e.g. "Ghana (+233)". */
    @Override
    public String toString() {
        return new Locale("", code).getDisplayCountry() + " (+" + dialCode + ")";
    }
}
