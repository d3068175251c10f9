/*
 * Inflates the onboarding page and wires its two ways out, each of which starts the next activity
 * and finishes the host activity. Only the Get started button writes state, through the injected
 * UserRepository. Choosing a language leaves the first-use flag unchanged.
 */
package co.altaria.education.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yariksoffice.lingver.Lingver;

import javax.inject.Inject;

import co.altaria.education.R;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.languageselector.LanguageSelectorActivity;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import dagger.android.support.AndroidSupportInjection;

/**
 * The onboarding page: "Get started" clears first use and opens the sign-in choices; the language
 * line opens the language selector, whose Proceed comes back here.
 */
public class OnBoardingFragment extends BaseFragment {

    @Inject
    UserRepository userRepository;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection must run before super.onAttach; the injector is found through the host
        // activity's supportFragmentInjector.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);

        TextView languageTextView = view.findViewById(R.id.text_view_language);
        // The label is the mde_language string filled with the display name of the language of the
        // locale Lingver currently holds.
        languageTextView.setText(getString(R.string.mde_language,
                Lingver.getInstance().getLocale().getDisplayLanguage()));
        languageTextView.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), LanguageSelectorActivity.class));
            // Finishing the host removes onboarding from the back stack, so pressing back on the
            // next screen does not land here.
            requireActivity().finish();
        });

        view.findViewById(R.id.btn_get_started).setOnClickListener(v -> {
            // The flag is stored before leaving, so it is already written when the sign-in choices
            // open.
            userRepository.setFirstTimeUse(false);
            startActivity(new Intent(requireActivity(), LoginPreferenceActivity.class));
            requireActivity().finish();
        });
        return view;
    }
}
