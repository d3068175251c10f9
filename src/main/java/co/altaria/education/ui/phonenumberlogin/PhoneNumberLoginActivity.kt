/*
 * Hosts the two-step phone login flow in one activity. On first creation it places the phone
 * number entry fragment in the container, and navigateToVerifyPhoneNumber stacks the verification
 * fragment on top, passing the entered number as arguments. Injection and data binding run in
 * onCreate before the first fragment transaction is committed.
 */
package co.altaria.education.ui.phonenumberlogin

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.replace

import co.altaria.education.R
import co.altaria.education.databinding.ActivityPhoneNumberLoginBinding
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginFragment
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberFragment

import dagger.android.AndroidInjection

/**
 * Login activity that hosts the phone number login screen
 * and the phone number verification screen
 */
class PhoneNumberLoginActivity : BaseActivity()  {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        DataBindingUtil.setContentView<ActivityPhoneNumberLoginBinding>(
            this,
            R.layout.activity_phone_number_login
        );
        enableFullScreen()
        // Runs only on the first onCreate. A recreated activity keeps the fragments and back
        // stack restored by the fragment manager.
        if (savedInstanceState == null) {
            loadPhoneNumberFragment()
        }
    }

    private fun loadPhoneNumberFragment() {
        supportFragmentManager.commit {
            // The activity uses replace rather than add, so any fragment already in the container
            // is removed first. The tag lets this fragment be looked up by name through the
            // fragment manager.
            replace<PhoneNumberLoginFragment>(R.id.container, "PhoneNumberLoginFragment")
        }
    }

    fun navigateToVerifyPhoneNumber(
        phoneNumberWithCode: String,
        ISOCode: String,
        phoneNumber: String
    ) {
        supportFragmentManager.commit {
            // The fragment is added on top instead of replacing, so the login fragment stays in
            // the container beneath it. The number with code, the ISO code and the plain number go
            // into the new fragment's arguments, and the plain number is stored under
            // EXTRA_USER_NAME.
            add<VerifyPhoneNumberFragment>(
                R.id.container,
                "VerifyPhoneNumberFragment",
                bundleOf("EXTRA_PHONE_NUMBER" to phoneNumberWithCode, "EXTRA_COUNTRY_ISO" to ISOCode, "EXTRA_USER_NAME" to phoneNumber)
            )
            // Adding this to the back stack means the back button removes the verification
            // fragment and returns to the login fragment.
            addToBackStack("VerifyPhoneNumberFragment")
        }
    }


}
