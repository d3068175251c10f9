/*
 * Offers the sign-up choices (Google, Facebook, phone number) and a log-in link, and routes each
 * choice. Social sign-in results come back through onActivityResult: Google directly, and Facebook
 * through the injected CallbackManager followed by a Graph request. Depending on
 * BuildConfig.CLIENT, the account name and id are either passed to RegisterActivity as extras or
 * sent straight to the presenter for a silent oauth registration. The presenter reports back
 * through the View methods, which either show bottom-sheet dialogs or open the organisation
 * selection screen.
 */
package co.altaria.education.ui.registerpreference

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import butterknife.ButterKnife
import co.altaria.education.BuildConfig
import co.altaria.education.R
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity
import co.altaria.education.ui.register.RegisterActivity
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity
import co.altaria.education.util.Constants
import co.altaria.education.util.NetworkUtil
import co.altaria.education.util.UserInterfaceUtil
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.AndroidInjection
import org.json.JSONException
import timber.log.Timber
import javax.inject.Inject

class RegisterPreferenceActivity : BaseActivity(), RegisterPreferenceContract.View,
    View.OnClickListener {

    /**
     * Holds the most recently created dialog. Every show method overwrites it, and the dialog
     * buttons and onDestroy dismiss through this reference.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    @Inject
    lateinit var presenter: RegisterPreferencePresenter

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var callbackManager: CallbackManager

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger-Android expects injection before super.onCreate. The presenter and the other
        // lateinit fields are read later in this method and in the click handlers.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        enableFullScreen()

        // initialize binding
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_register_preference
        )
        ButterKnife.bind(this)
        findViewById<Button>(R.id.btn_facebook_signup).setOnClickListener(this)
        findViewById<Button>(R.id.btn_google_signup).setOnClickListener(this)
        findViewById<Button>(R.id.btn_phone_number_signup).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linear_layout_log_in).setOnClickListener(this)

        // attach presenter
        presenter.attachView(this)
    }

    private fun googleSignUp() {
        // Without a connection, the sign-in intent is not launched and the no-internet dialog
        // appears instead.
        if (!networkUtil.isNetworkAvailable()) {
            showNoNetworkAvailableError()
        } else {
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook CallbackManager first, because the Facebook login
        // started by LoginManager also reports back through this method. The Google branch below
        // handles only RC_SIGN_IN.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // google oauth request
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. That case
                // lands in the catch block, which shows a generic registration error.
                val account = task.getResult(ApiException::class.java)
                Timber.i("Account Id: %s", account!!.id)
                Timber.i("Account Email: %s", account.email)
                Timber.i("Account Display Name: %s", account.displayName)
                // One client build sends the user on to RegisterActivity with the Google name and
                // id prefilled, to finish the form there. Every other build registers silently
                // through the presenter.
                when (BuildConfig.CLIENT) {
                    "agrilien" -> goToRegisterScreen(account.displayName, account.id, true)
                    else ->{
                        // Null profile fields become empty strings, because authRegister takes
                        // non-null values.
                        val fullName = account.displayName ?: ""
                        val ssoId = account.id ?: ""
                        val email = account.email ?: ""
                        authRegister(fullName, ssoId, email)
                    }
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                Timber.e(e)
                showError(getString(R.string.temporarily_unable_to_register))
            }

        }
    }

    private fun authRegister(fullName: String, ssoId: String, email:String) {
        // this process takes place if the client needs a silent registration
        val oauthProvider = "google"
        val orgId = if (BuildConfig.CLIENT == "agrilien") Constants.AGRILIEN_COCOALINK_IVC_ORG_ID else Constants.FS_MASTER_ACCOUNT_ORG_ID
        // The presenter reports the outcome back through navigateToSelectOrganizationScreen or one
        // of the error methods of this activity.
        presenter.oauthRegister(oauthProvider, fullName, ssoId, email, orgId)
    }

    private fun facebookSignUp() {
        if (!networkUtil.isNetworkAvailable()) {
            showNoNetworkAvailableError()
        } else {
            // The callback is registered on the shared LoginManager each time the button is
            // pressed, before the login starts below. Results reach it through callbackManager in
            // onActivityResult.
            LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val parameters = Bundle()
                        // The Graph me request asks for the email and name fields; the code also
                        // reads id from the reply.
                        parameters.putString("fields", "email,name")
                        Timber.i("LoginResult: %s", loginResult)
                        val request = GraphRequest.newMeRequest(
                            loginResult.accessToken
                        ) { `object`, response ->
                            Timber.i("Returned!")
                            Timber.i("%s", `object`)
                            // getString throws JSONException when a field is absent, for example
                            // when the user declined the email permission. In that case the error
                            // is only printed, and no dialog or navigation follows.
                            try {
                                val facebookId = `object`!!.getString("id")
                                val email = `object`.getString("email")
                                val fullName = `object`.getString("name")
                                // Same split as the Google path: one client build goes to
                                // RegisterActivity flagged as a Facebook sign-in, and the others
                                // register with provider facebook.
                                when (BuildConfig.CLIENT) {
                                    "agrilien" -> goToRegisterScreen(fullName, facebookId, false, true)
                                    else -> {
                                        val oauthProvider = "facebook"
                                        val orgId = if (BuildConfig.CLIENT == "agrilien") Constants.AGRILIEN_COCOALINK_IVC_ORG_ID else Constants.FS_MASTER_ACCOUNT_ORG_ID
                                        presenter.oauthRegister(oauthProvider, fullName, facebookId, email, orgId)
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    override fun onCancel() {
                        showError(getString(R.string.mde_facebook_login_cancelled))
                    }

                    override fun onError(error: FacebookException) {
                        Timber.e(error)
                        showError(getString(R.string.temporarily_unable_to_register))
                    }
                }
            )
            // Opens the Facebook login flow with the email and public_profile permissions. The
            // outcome comes back to the callback registered above.
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed here, so its window
        // is not left attached to a destroyed activity.
        bottomSheetDialog?.dismiss()
        super.onDestroy()
    }

    override fun navigateToSelectOrganizationScreen() {
        startActivity(Intent(this@RegisterPreferenceActivity, SelectOrganisationActivity::class.java))
        // finish removes this screen, so back does not return to the sign-up choices after
        // registering.
        finish()
    }

    override fun showOauthRegistrationError(error: String) {
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
            this,
            getString(R.string.temporarily_unable_to_register),
            getString(android.R.string.ok),
            false,
            object : UserInterfaceUtil.ActionOutcomeCallback {
                override fun onButtonClicked() {
                    bottomSheetDialog?.dismiss()
                }
            })
        bottomSheetDialog?.show()
    }

    override fun showAccountAlreadyExistsError() {
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
            this,
            getString(R.string.mde_account_already_exists),
            getString(android.R.string.ok),
            false,
            object : UserInterfaceUtil.ActionOutcomeCallback {
                override fun onButtonClicked() {
                    // The OK button opens the login choices and closes this screen.
                    val intent = Intent(this@RegisterPreferenceActivity, LoginPreferenceActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
        bottomSheetDialog?.show()
    }

    override fun showProgress() {
        // necessary override
    }

    override fun hideProgress() {
        // necessary override
    }

    override fun showNoNetworkAvailableError() {
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, object: UserInterfaceUtil.ActionOutcomeCallback{
            override fun onButtonClicked() {
                bottomSheetDialog?.dismiss()
            }
        })
        bottomSheetDialog?.show()
    }

    /**
     * Routes taps on the clickable views. The login link opens LoginPreferenceActivity without
     * finishing, so back returns here. Phone sign-up opens RegisterActivity with no name or id and
     * both sign-in flags false.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_view_back_btn -> finish()
            R.id.btn_google_signup -> googleSignUp()
            R.id.btn_facebook_signup -> facebookSignUp()
            R.id.linear_layout_log_in -> {
                val intent = Intent(this@RegisterPreferenceActivity, LoginPreferenceActivity::class.java)
                startActivity(intent)
            }
            R.id.btn_phone_number_signup -> goToRegisterScreen(null, null, false)
        }
    }

    /**
     * Passes the prefilled name and sign-in id, plus two flags telling RegisterActivity which
     * provider, if any, they came from. Name and id are null for phone sign-up. This activity
     * stays on the back stack.
     */
    private fun goToRegisterScreen(displayName: String?, authId: String?, isFromGoogleSignIn: Boolean, isFromFacebookLogin: Boolean = false){
        val intent = Intent(this, RegisterActivity::class.java)
        intent.putExtra(AGRILIEN_DISPLAY_NAME, displayName)
        intent.putExtra(AGRILIEN_AUTH_ID, authId)
        intent.putExtra(AGRILIEN_FACEBOOK_SIGNIN, isFromFacebookLogin)
        intent.putExtra(AGRILIEN_GOOGLESIGNIN, isFromGoogleSignIn)
        startActivity(intent)
    }

    private fun showError(message: String){
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
            this,
            message,
            getString(android.R.string.ok),
            false,
            object : UserInterfaceUtil.ActionOutcomeCallback {
                override fun onButtonClicked() {
                    bottomSheetDialog?.dismiss()
                }
            })
        bottomSheetDialog?.show()
    }

    companion object {
        /**
         * Request code matched in onActivityResult to tell the Google sign-in result apart from
         * other results.
         */
        private const val RC_SIGN_IN = 3
        /**
         * Extra keys used by goToRegisterScreen; any reader of these extras must use the same
         * strings.
         */
        private const val AGRILIEN_DISPLAY_NAME = "org.agrilien.displayname"
        private const val AGRILIEN_AUTH_ID = "org.agrilien.googlesignIn.auth_id"
        private const val AGRILIEN_FACEBOOK_SIGNIN = "org.agrilien.facebookSignIn"
        private const val AGRILIEN_GOOGLESIGNIN = "org.agrilien.googlesignIn"
    }
}
