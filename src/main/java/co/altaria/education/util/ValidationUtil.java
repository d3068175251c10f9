/*
 * Static checks on form input for blank text, email, name, password, phone number and verification
 * code, using libphonenumber for phone parsing. Apart from isStringNullOrEmpty, isPasswordValid
 * and isVerificationCodeValid, they call methods on the argument directly, so null input throws.
 */
package co.altaria.education.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import timber.log.Timber;

public class ValidationUtil {
    public static boolean isStringNullOrEmpty(String rawString) {
        // Whitespace-only counts as empty; "  " gives true.
        return rawString == null || rawString.trim().isEmpty();
    }

    public static boolean isEmailValid(String email) {
        // Because the regex group is optional, an empty or blank string matches and returns true.
        return email.trim().matches("^([_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{1,6}))?$");
    }

    public static boolean isNameValid(String name) {
        Timber.i(name);
        // Only spaces are removed: "A B" becomes "AB", length 2, so false; "Ann" gives true.
        return name.trim().replace(" ", "").length() > 2;
    }

    public static boolean isPasswordValid(String password) {
        // Length counts untrimmed characters: " ab " passes.
        return !isStringNullOrEmpty(password) && password.length() >= 4;
    }

    public static boolean isPhoneNumberValid(String phoneNumber, String countryCode) {
        Timber.i(phoneNumber);
        Timber.i(String.valueOf(countryCode == null));
        Timber.i(countryCode);

        // When the country code is blank and the number has 6 or more characters, this returns
        // true without parsing.
        if(!isStringNullOrEmpty(countryCode) || phoneNumber.length() < 6) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                Phonenumber.PhoneNumber parsedPhoneNumber = phoneUtil.parse(phoneNumber, countryCode == null ? null : countryCode.toUpperCase());
                Timber.i(parsedPhoneNumber.toString());
                // Valid when the parsed national number has at least 6 digits.
                return String.valueOf(parsedPhoneNumber.getNationalNumber()).length() >= 6;

            } catch(NumberParseException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    public static boolean isVerificationCodeValid(String verificationCode) {
        // Exactly 4 characters of any kind pass.
        return !isStringNullOrEmpty(verificationCode) && verificationCode.length() == 4;
    }
}
