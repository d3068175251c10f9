/*
 * Shared contract that lets callers show an error and reach the text field.
 */
package co.altaria.education.ui.custom;

import android.widget.EditText;

public interface CustomTextInputLayout {
    void setError(String error);
    EditText getEditText();
}
