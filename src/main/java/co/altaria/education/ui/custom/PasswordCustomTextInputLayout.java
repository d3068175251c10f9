/*
 * Password input with asterisk masking, an eye button that shows or hides the text, an underline
 * that thickens while focused, and an error line below. The click handler flips isPasswordToggled
 * and switches between the shared asterisk transformation and no transformation. Focus requests on
 * the layout go to the inner edit text, and setError uses that path to focus the field before
 * changing the error styling.
 */
package co.altaria.education.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import co.altaria.education.R;

import com.google.android.material.textfield.TextInputEditText;

public class PasswordCustomTextInputLayout extends LinearLayoutCompat implements
        CustomTextInputLayout {

    private TextInputEditText passwordTextInputEditText;
    private TextView passwordErrorTextView;
    private View underlineView;
    /**
     * False means the text is masked; it starts false to match the eye icon and transformation set
     * in init.
     */
    private boolean isPasswordToggled = false;
    /**
     * Created once and reused each time masking is turned back on.
     */
    private AsteriskPasswordTransformationMethod asteriskPasswordTransformationMethod;
    private ImageView passwordToggleImageBtn;

    public PasswordCustomTextInputLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PasswordCustomTextInputLayout(@NonNull Context context,
                                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordCustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_password_custom_text_input, this);

        asteriskPasswordTransformationMethod = new AsteriskPasswordTransformationMethod();
        passwordTextInputEditText = findViewById(R.id.edit_text_password);
        passwordErrorTextView = findViewById(R.id.text_view_error);
        underlineView = findViewById(R.id.view_underline);
        passwordToggleImageBtn = findViewById(R.id.image_button_toggle);

        passwordToggleImageBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable
            .ic_eye));
        // INVISIBLE rather than GONE reserves room for a later error message.
        passwordErrorTextView.setVisibility(INVISIBLE);
        passwordTextInputEditText.setTransformationMethod(asteriskPasswordTransformationMethod);
        // Heights are raw pixels: 6 while focused and 3 otherwise.
        passwordTextInputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                underlineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    6));
            } else {
                underlineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    3));
            }
        });
        passwordToggleImageBtn.setOnClickListener(v -> {
            if (!isPasswordToggled) {
                passwordToggleImageBtn.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.ic_eye_slash));
                // A null transformation shows the text as typed.
                passwordTextInputEditText.setTransformationMethod(null);
            } else {
                passwordToggleImageBtn.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.ic_eye));
                passwordTextInputEditText.setTransformationMethod(
                    asteriskPasswordTransformationMethod);
            }
            // Puts the cursor at the end after the transformation changes, so typing continues
            // from the end.
            passwordTextInputEditText.setSelection(passwordTextInputEditText.getText().length());
            isPasswordToggled = !isPasswordToggled;
        });
    }

    /**
     * Forwards focus to the edit text and reports true regardless of whether the edit text
     * accepted it.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        getEditText().requestFocus(direction, previouslyFocusedRect);
        return true;
    }

    @Override
    public EditText getEditText() {
        return passwordTextInputEditText;
    }

    public ImageView getPasswordToggleImageBtn() {
        return passwordToggleImageBtn;
    }

    /**
     * Focus goes to the field on every call, including when the error is being cleared.
     */
    @Override
    public void setError(String error) {

        requestFocus();
        if (error == null) {
            passwordErrorTextView.setVisibility(INVISIBLE);
            // With no error, the underline goes back to gray.
            underlineView.setBackgroundColor(getResources().getColor(R.color.gray));
            return;
        }
        passwordErrorTextView.setVisibility(VISIBLE);
        passwordErrorTextView.setText(error);
        passwordErrorTextView.setTextColor(getResources().getColor(R.color.error_text));
        underlineView.setBackgroundColor(getResources().getColor(R.color.error_text));
    }
}
