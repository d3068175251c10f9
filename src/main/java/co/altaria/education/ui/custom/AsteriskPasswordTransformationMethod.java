/*
 * Displays password text as asterisks by handing the text view a character sequence that keeps the
 * source's length but reports '*' for every character.
 */
package co.altaria.education.ui.custom;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(final CharSequence source, final View view) {
        // A new wrapper is built on each call, so the masking follows the source's current text.
        return new PasswordCharSequence(source);
    }

    /**
     * The length mirrors the source so that cursor positions and selections stay aligned with the
     * real text, while charAt never exposes the actual characters.
     */
    private class PasswordCharSequence implements CharSequence {
        private CharSequence mSource;
        private PasswordCharSequence(final CharSequence source) {
            mSource = source;
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }
    }
}
