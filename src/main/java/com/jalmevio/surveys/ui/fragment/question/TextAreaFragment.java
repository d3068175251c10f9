package com.jalmevio.surveys.ui.fragment.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A long text question (6): TextBoxFragment with its multi-line input. Same arguments as
 * TextBoxFragment; "type" is 6 unless given.
 */
public class TextAreaFragment extends TextBoxFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!requireArguments().containsKey("type"))
            requireArguments().putInt("type", 6);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
