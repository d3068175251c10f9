/*
 * Adapts TextWatcher so that a subclass implements one method, which receives the watched view and
 * its full text after every edit. The other two callbacks are final no-ops.
 */
package co.altaria.education.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public abstract class CustomTextWatcher implements TextWatcher {
    private final TextView textView;

    public CustomTextWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the view's whole current text instead of using the Editable argument.
        String text = textView.getText().toString();
        onTextInputChanged(textView, text);
    }

    public abstract void onTextInputChanged(TextView editText, String text);
}
