/*
 * Sets the onboarding layout, puts the onboarding fragment into its container on first creation,
 * and is where the fragment's own injection looks up its injector.
 */
package co.altaria.education.ui.onboarding;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * First-use screen, opened by MainActivity and by the language selector. It hosts
 * OnBoardingFragment, which clears first use and goes on to the sign-in choices.
 */
public class OnBoardingActivity extends BaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate, so androidInjector is ready when restored
        // fragments attach and ask for it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        // After recreation the fragment manager restores the existing fragment, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new OnBoardingFragment(), "OnBoardingFragment")
                    .commit();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }
}
