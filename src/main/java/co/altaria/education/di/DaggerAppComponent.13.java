package co.altaria.education.di;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.di.modules.ActivityBindingModule_CategoryActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ForgotPasswordActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LoginActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LoginPreferenceActivity;
import co.altaria.education.di.modules.ActivityBindingModule_OnBoardingActivity;
import co.altaria.education.di.modules.ActivityBindingModule_RecoveryCodeActivity;
import co.altaria.education.di.modules.ActivityBindingModule_RegisterPreferenceActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ResetPasswordActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SelectOrganizationActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SignUpActivity;
import co.altaria.education.di.modules.ActivityBindingModule_VerificationActivity;
import co.altaria.education.di.modules.ApplicationModule;
import co.altaria.education.di.modules.ConverterModule;
import co.altaria.education.di.modules.DataModule;
import co.altaria.education.di.modules.NetworkModule;
import co.altaria.education.di.modules.PresenterModule;
import co.altaria.education.di.modules.RepositoryModule;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.category.CategoryActivity;
import co.altaria.education.ui.forgotpassword.ForgotPasswordActivity;
import co.altaria.education.ui.forgotpassword.ForgotPasswordActivity_MembersInjector;
import co.altaria.education.ui.forgotpassword.ForgotPasswordPresenter;
import co.altaria.education.ui.login.LoginActivity;
import co.altaria.education.ui.login.LoginActivity_MembersInjector;
import co.altaria.education.ui.login.LoginPresenter;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity_MembersInjector;
import co.altaria.education.ui.loginpreference.LoginPreferencePresenter;
import co.altaria.education.ui.onboarding.OnBoardingActivity;
import co.altaria.education.ui.onboarding.OnBoardingActivity_MembersInjector;
import co.altaria.education.ui.recoverycode.RecoveryCodeActivity;
import co.altaria.education.ui.recoverycode.RecoveryCodeActivity_MembersInjector;
import co.altaria.education.ui.recoverycode.RecoveryCodePresenter;
import co.altaria.education.ui.register.RegisterActivity;
import co.altaria.education.ui.register.RegisterActivity_MembersInjector;
import co.altaria.education.ui.register.RegisterPresenter;
import co.altaria.education.ui.registerpreference.RegisterPreferenceActivity;
import co.altaria.education.ui.registerpreference.RegisterPreferenceActivity_MembersInjector;
import co.altaria.education.ui.registerpreference.RegisterPreferencePresenter;
import co.altaria.education.ui.resetpassword.ResetPasswordActivity;
import co.altaria.education.ui.resetpassword.ResetPasswordActivity_MembersInjector;
import co.altaria.education.ui.resetpassword.ResetPasswordPresenter;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity;
import co.altaria.education.ui.selectorganisation.SelectOrganisationActivity_MembersInjector;
import co.altaria.education.ui.selectorganisation.SelectOrganisationPresenter;
import co.altaria.education.ui.verification.VerificationActivity;
import co.altaria.education.ui.verification.VerificationActivity_MembersInjector;
import co.altaria.education.ui.verification.VerificationPresenter;
import co.altaria.education.util.NetworkUtil;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide component that holds one provider per binding. Every activity subcomponent in
 * this class reads those providers through the enclosing instance, so all activities draw from
 * this one graph.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Subcomponents keep no copies of these providers. Each injection calls get() on them again, so
   * whether two activities share an object depends on how that binding is scoped.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<PrefManager> providePrefManagerProvider;

  /**
   * Despite the "Helper" in its name, this field supplies NetworkUtil. The register-preference and
   * login-preference injectors read NetworkUtil from here.
   */
  private Provider<NetworkUtil> provideNetworkHelperProvider;

  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

  private Provider<CallbackManager> provideCallbackManagerProvider;

  private Provider<ForgotPasswordPresenter> provideForgotPasswordPresenterProvider;

  private Provider<LoginPresenter> provideLoginPresenterProvider;

  private Provider<RecoveryCodePresenter> provideRecoveryCodePresenterProvider;

  private Provider<RegisterPresenter> provideRegisterPresenterProvider;

  private Provider<LoginPreferencePresenter> provideLoginPreferencePresenterProvider;

  private Provider<RegisterPreferencePresenter> provideRegisterPreferencePresenterProvider;

  private Provider<ResetPasswordPresenter> provideResetPasswordPresenterProvider;

  /**
   * The field and binding module spell it "Organization", while the activity and presenter spell
   * it "Organisation". Search by both spellings when renaming.
   */
  private Provider<SelectOrganisationPresenter> provideSelectOrganizationPresenterProvider;

  private Provider<VerificationPresenter> provideVerificationPresenterProvider;

  /**
   * This class is non-static so it can reach the component's providers through
   * DaggerAppComponent.this. Making it static would cut off that access.
   */
  private final class VerificationActivitySubcomponentImpl implements ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent {
    /**
     * The activity passed here is not stored. Injection works only on the instance later handed to
     * inject().
     */
    private VerificationActivitySubcomponentImpl(VerificationActivity activity) {}

    private VerificationActivity injectVerificationActivity(VerificationActivity instance) {
      // The BaseActivity field is set before the activity's own members, and every injector below
      // keeps that order. Keep the superclass-before-subclass order when adding members.
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      VerificationActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideVerificationPresenterProvider.get());
      VerificationActivity_MembersInjector.injectGoogleSignInClient(instance, DaggerAppComponent.this.provideGoogleSignInClientProvider.get());
      // The instance is returned only so the call can be chained. inject() discards the result and
      // fills the activity in place.
      return instance;
    }

    @Override
    public void inject(VerificationActivity activity) {
      injectVerificationActivity(activity);
    }
  }

  private final class VerificationActivitySubcomponentFactory implements ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_VerificationActivity.VerificationActivitySubcomponent create(VerificationActivity instance) {
      // A null activity fails here with NullPointerException, at creation time, rather than later
      // inside injection.
      Preconditions.checkNotNull(instance);
      return new VerificationActivitySubcomponentImpl(instance);
    }
  }

  private final class LoginActivitySubcomponentImpl implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {}

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      LoginActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideLoginPresenterProvider.get());
      LoginActivity_MembersInjector.injectGson(instance, DaggerAppComponent.this.provideGsonProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }
  }

  private final class LoginActivitySubcomponentFactory implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(instance);
    }
  }

  private final class SelectOrganisationActivitySubcomponentImpl implements ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent {
    private SelectOrganisationActivitySubcomponentImpl(SelectOrganisationActivity activity) {}

    private SelectOrganisationActivity injectSelectOrganisationActivity(SelectOrganisationActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      SelectOrganisationActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideSelectOrganizationPresenterProvider.get());
      SelectOrganisationActivity_MembersInjector.injectGson(instance, DaggerAppComponent.this.provideGsonProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectOrganisationActivity activity) {
      injectSelectOrganisationActivity(activity);
    }
  }

  private final class SelectOrganisationActivitySubcomponentFactory implements ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SelectOrganizationActivity.SelectOrganisationActivitySubcomponent create(SelectOrganisationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SelectOrganisationActivitySubcomponentImpl(instance);
    }
  }

  private final class RegisterActivitySubcomponentImpl implements ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivity activity) {}

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      RegisterActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideRegisterPresenterProvider.get());
      // PrefManager is requested twice: once for the BaseActivity field and once for
      // RegisterActivity's own field. These are two separate get() calls, so both fields hold one
      // object only if the binding hands back the same instance each time.
      RegisterActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }
  }

  private final class RegisterActivitySubcomponentFactory implements ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SignUpActivity.RegisterActivitySubcomponent create(RegisterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RegisterActivitySubcomponentImpl(instance);
    }
  }

  private final class RegisterPreferenceActivitySubcomponentImpl implements ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent {
    private RegisterPreferenceActivitySubcomponentImpl(RegisterPreferenceActivity activity) {}

    private RegisterPreferenceActivity injectRegisterPreferenceActivity(RegisterPreferenceActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // This activity gets the presenter last, after the network, Google sign-in and Facebook
      // callback members.
      RegisterPreferenceActivity_MembersInjector.injectNetworkUtil(instance, DaggerAppComponent.this.provideNetworkHelperProvider.get());
      RegisterPreferenceActivity_MembersInjector.injectGoogleSignInClient(instance, DaggerAppComponent.this.provideGoogleSignInClientProvider.get());
      RegisterPreferenceActivity_MembersInjector.injectCallbackManager(instance, DaggerAppComponent.this.provideCallbackManagerProvider.get());
      RegisterPreferenceActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideRegisterPreferencePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterPreferenceActivity activity) {
      injectRegisterPreferenceActivity(activity);
    }
  }

  private final class RegisterPreferenceActivitySubcomponentFactory implements ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_RegisterPreferenceActivity.RegisterPreferenceActivitySubcomponent create(RegisterPreferenceActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RegisterPreferenceActivitySubcomponentImpl(instance);
    }
  }

  private final class LoginPreferenceActivitySubcomponentImpl implements ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent {
    private LoginPreferenceActivitySubcomponentImpl(LoginPreferenceActivity activity) {}

    private LoginPreferenceActivity injectLoginPreferenceActivity(LoginPreferenceActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // As with RegisterActivity, PrefManager is fetched a second time for the activity's own
      // field, which is separate from the BaseActivity one.
      LoginPreferenceActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      LoginPreferenceActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideLoginPreferencePresenterProvider.get());
      LoginPreferenceActivity_MembersInjector.injectGson(instance, DaggerAppComponent.this.provideGsonProvider.get());
      LoginPreferenceActivity_MembersInjector.injectNetworkUtil(instance, DaggerAppComponent.this.provideNetworkHelperProvider.get());
      // The Google sign-in client and Facebook CallbackManager come from the same component
      // providers that the register-preference screen uses, so both screens receive these objects
      // the same way.
      LoginPreferenceActivity_MembersInjector.injectGoogleSignInClient(instance, DaggerAppComponent.this.provideGoogleSignInClientProvider.get());
      LoginPreferenceActivity_MembersInjector.injectCallbackManager(instance, DaggerAppComponent.this.provideCallbackManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginPreferenceActivity activity) {
      injectLoginPreferenceActivity(activity);
    }
  }

  private final class LoginPreferenceActivitySubcomponentFactory implements ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LoginPreferenceActivity.LoginPreferenceActivitySubcomponent create(LoginPreferenceActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginPreferenceActivitySubcomponentImpl(instance);
    }
  }

  private final class ResetPasswordActivitySubcomponentImpl implements ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent {
    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivity activity) {}

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // Reset password, recovery code and forgot password each receive only the base PrefManager
      // and their own presenter.
      ResetPasswordActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideResetPasswordPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }
  }

  private final class ResetPasswordActivitySubcomponentFactory implements ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ResetPasswordActivity.ResetPasswordActivitySubcomponent create(ResetPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ResetPasswordActivitySubcomponentImpl(instance);
    }
  }

  private final class RecoveryCodeActivitySubcomponentImpl implements ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent {
    private RecoveryCodeActivitySubcomponentImpl(RecoveryCodeActivity activity) {}

    private RecoveryCodeActivity injectRecoveryCodeActivity(RecoveryCodeActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      RecoveryCodeActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideRecoveryCodePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RecoveryCodeActivity activity) {
      injectRecoveryCodeActivity(activity);
    }
  }

  private final class RecoveryCodeActivitySubcomponentFactory implements ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_RecoveryCodeActivity.RecoveryCodeActivitySubcomponent create(RecoveryCodeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RecoveryCodeActivitySubcomponentImpl(instance);
    }
  }

  private final class ForgotPasswordActivitySubcomponentImpl implements ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent {
    private ForgotPasswordActivitySubcomponentImpl(ForgotPasswordActivity activity) {}

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      ForgotPasswordActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideForgotPasswordPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }
  }

  private final class ForgotPasswordActivitySubcomponentFactory implements ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent create(ForgotPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordActivitySubcomponentImpl(instance);
    }
  }

  private final class OnBoardingActivitySubcomponentImpl implements ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent {
    private OnBoardingActivitySubcomponentImpl(OnBoardingActivity activity) {}

    private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // This screen receives no presenter. Instead it gets the component's dispatching injector
      // for fragments, so fragments it hosts can be injected from this same graph. The method is
      // called anew on every injection.
      OnBoardingActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(OnBoardingActivity activity) {
      injectOnBoardingActivity(activity);
    }
  }

  private final class OnBoardingActivitySubcomponentFactory implements ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_OnBoardingActivity.OnBoardingActivitySubcomponent create(OnBoardingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OnBoardingActivitySubcomponentImpl(instance);
    }
  }

  private final class CategoryActivitySubcomponentFactory implements ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CategoryActivity.CategoryActivitySubcomponent create(CategoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryActivitySubcomponentImpl(instance);
    }
  }

  /**
   * The builder is static because it runs before any component exists. It collects the two modules
   * that must be supplied from outside.
   */
  private static final class Builder implements AppComponent.Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    @Override
    public Builder applicationModule(ApplicationModule module) {
      // A null module is rejected here with NullPointerException, so build() only has to catch
      // modules that were never set at all.
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule module) {
      this.networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AppComponent build() {
      // If either setter was never called, checkBuilderRequirement throws IllegalStateException
      // naming the missing module class. Both applicationModule() and networkModule() must run
      // before build().
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // The remaining four modules are made with no-argument constructors, so they cannot take
      // configuration from the caller, and anything they need must come from other bindings. Each
      // build() call creates a separate component with its own providers, so building twice gives
      // two independent graphs. The arguments are passed in the constructor's parameter order.
      return new DaggerAppComponent(applicationModule, new DataModule(), networkModule, new PresenterModule(), new RepositoryModule(), new ConverterModule());
    }
  }
}
