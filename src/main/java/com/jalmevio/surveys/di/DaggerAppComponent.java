/*
 * Builds the survey module's object graph. initialize creates one memoizing provider for each
 * module binding, and each dependency is created before the providers that take it. Each inject
 * method then sets the fields of the object it is handed. The context comes first because every
 * other binding takes it. The database, repository, preference manager, connection detector,
 * remote source and three presenters each exist at most once per component. Presenters without a
 * module binding are built anew by their factories for each injection. The Builder fills any
 * module the caller left out with a default instance before constructing the component.
 */
package com.jalmevio.surveys.di;

import android.content.Context;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.activity.adapter.AttendanceAdapter;
import com.jalmevio.surveys.activity.adapter.AttendanceAdapter_MembersInjector;
import com.jalmevio.surveys.di.module.ApplicationModule;
import com.jalmevio.surveys.di.module.ApplicationModule_ProvideContextFactory;
import com.jalmevio.surveys.di.module.ApplicationModule_ProvideJalmevioApplicationFactory;
import com.jalmevio.surveys.di.module.DataModule;
import com.jalmevio.surveys.di.module.DataModule_ProvideConnectionDetectorFactory;
import com.jalmevio.surveys.di.module.DataModule_ProvideDatabaseFactory;
import com.jalmevio.surveys.di.module.DataModule_ProvidePreferenceManagerFactory;
import com.jalmevio.surveys.di.module.DataModule_ProvideRepositoryFactory;
import com.jalmevio.surveys.di.module.PresenterModule;
import com.jalmevio.surveys.di.module.PresenterModule_ProvideDraftsActivityPresenterFactory;
import com.jalmevio.surveys.di.module.PresenterModule_ProvideMainActivityPresenterFactory;
import com.jalmevio.surveys.di.module.PresenterModule_ProvideRemoteDataSourceFactory;
import com.jalmevio.surveys.di.module.PresenterModule_ProvideResponsesPresenterFactory;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone_MembersInjector;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.WorkshopManagementActivity;
import com.jalmevio.surveys.ui.base.BaseActivity_MembersInjector;
import com.jalmevio.surveys.ui.certificateactivity.ActivityCertificate;
import com.jalmevio.surveys.ui.certificationfarmerprofile.CertificationFarmerProfile;
import com.jalmevio.surveys.ui.downloadprogress.DownloadProgressActivity;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivity;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivityPresenter;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivity_MembersInjector;
import com.jalmevio.surveys.ui.editprofile.ChangePasswordActivity;
import com.jalmevio.surveys.ui.editprofile.ChangePasswordActivity_MembersInjector;
import com.jalmevio.surveys.ui.editprofile.EditProfileActivity;
import com.jalmevio.surveys.ui.editprofile.EditProfileActivity_MembersInjector;
import com.jalmevio.surveys.ui.editprofile.EditProfilePresenter;
import com.jalmevio.surveys.ui.editprofile.EditProfilePresenter_Factory;
import com.jalmevio.surveys.ui.errorhandler.ErrorHandlerActivity;
import com.jalmevio.surveys.ui.errorhandler.ErrorReportActivity;
import com.jalmevio.surveys.ui.farm.FarmActivity;
import com.jalmevio.surveys.ui.farmer.ProfileActivity;
import com.jalmevio.surveys.ui.farmercertification.ActivityFarmerCertification;
import com.jalmevio.surveys.ui.farmercertification.ActivityFarmerCertification_MembersInjector;
import com.jalmevio.surveys.ui.farmercertification.CertificationPresenter;
import com.jalmevio.surveys.ui.farmercertification.CertificationPresenter_Factory;
import com.jalmevio.surveys.ui.farmerlist.FarmerAdapter;
import com.jalmevio.surveys.ui.farmerlist.FarmerAdapter_MembersInjector;
import com.jalmevio.surveys.ui.farmerlist.FarmerListActivity;
import com.jalmevio.surveys.ui.finish.FinishActivity;
import com.jalmevio.surveys.ui.flagactivity.FlagActivity;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionPresenter;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionPresenter_Factory;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionsActivity;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionsActivity_MembersInjector;
import com.jalmevio.surveys.ui.fragment.BaseFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.FragmentsPresenter;
import com.jalmevio.surveys.ui.fragment.FragmentsPresenter_Factory;
import com.jalmevio.surveys.ui.fragment.general.FlaggedPreviewFragment;
import com.jalmevio.surveys.ui.fragment.general.FlaggedPreviewFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.general.PreviewFragment;
import com.jalmevio.surveys.ui.fragment.general.PreviewFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.general.SectionQuestionsFragment;
import com.jalmevio.surveys.ui.fragment.general.SectionQuestionsFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.general.SurveysFragment;
import com.jalmevio.surveys.ui.fragment.general.SurveysFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.general.categories.CategoriesFragment;
import com.jalmevio.surveys.ui.fragment.general.categories.CategoriesFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.general.drafts.DraftsFragment;
import com.jalmevio.surveys.ui.fragment.general.drafts.DraftsFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.general.flags.FlagFragment;
import com.jalmevio.surveys.ui.fragment.general.workshop.WorkshopFragment;
import com.jalmevio.surveys.ui.fragment.general.workshop.WorkshopFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.question.AudioFragment;
import com.jalmevio.surveys.ui.fragment.question.AudioPlayerFragment;
import com.jalmevio.surveys.ui.fragment.question.CheckBoxFragment;
import com.jalmevio.surveys.ui.fragment.question.DateDayOfWeekFragment;
import com.jalmevio.surveys.ui.fragment.question.DateFragment;
import com.jalmevio.surveys.ui.fragment.question.MapFragment;
import com.jalmevio.surveys.ui.fragment.question.MatrixTableQuestionFragment;
import com.jalmevio.surveys.ui.fragment.question.MatrixTableQuestionFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.question.MultiSelectReferenceQuestionFragment;
import com.jalmevio.surveys.ui.fragment.question.MultiSelectReferenceQuestionFragment_MembersInjector;
import com.jalmevio.surveys.ui.fragment.question.NumberPickerFragment;
import com.jalmevio.surveys.ui.fragment.question.PDFFragment;
import com.jalmevio.surveys.ui.fragment.question.PaymentFragment;
import com.jalmevio.surveys.ui.fragment.question.ScannerFragment;
import com.jalmevio.surveys.ui.fragment.question.SectionMatrixTableQuestionFragment;
import com.jalmevio.surveys.ui.fragment.question.SignatureFragment;
import com.jalmevio.surveys.ui.fragment.question.SpinnerFragment;
import com.jalmevio.surveys.ui.fragment.question.TableQuestionFragment;
import com.jalmevio.surveys.ui.fragment.question.TextAreaFragment;
import com.jalmevio.surveys.ui.fragment.question.TextBoxFragment;
import com.jalmevio.surveys.ui.fragment.question.TimeFragment;
import com.jalmevio.surveys.ui.fragment.question.sales.CartPreviewFragment;
import com.jalmevio.surveys.ui.fragment.question.sales.ProductQuantityFragment;
import com.jalmevio.surveys.ui.fragment.question.sales.SalesMultiSelectReferenceQuestionFragment;
import com.jalmevio.surveys.ui.gallery.GalleryActivity;
import com.jalmevio.surveys.ui.login.LoginActivity;
import com.jalmevio.surveys.ui.login.LoginActivity_MembersInjector;
import com.jalmevio.surveys.ui.login.LoginPresenter;
import com.jalmevio.surveys.ui.login.LoginPresenter_Factory;
import com.jalmevio.surveys.ui.login.LoginPresenter_MembersInjector;
import com.jalmevio.surveys.ui.login.ReAuthenticateActivity;
import com.jalmevio.surveys.ui.login.ReAuthenticateActivity_MembersInjector;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstPresenter;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstPresenter_Factory;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstPresenter_MembersInjector;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst_MembersInjector;
import com.jalmevio.surveys.ui.mapactivity.MapActivity;
import com.jalmevio.surveys.ui.mapactivity.MapActivityPresenter;
import com.jalmevio.surveys.ui.mapactivity.MapActivityPresenter_Factory;
import com.jalmevio.surveys.ui.mapactivity.MapActivity_MembersInjector;
import com.jalmevio.surveys.ui.mappreview.MapPreviewActivity;
import com.jalmevio.surveys.ui.notifications.NotificationsActivity;
import com.jalmevio.surveys.ui.organisation.CreateOrganisationActivity;
import com.jalmevio.surveys.ui.question.QuestionActivity;
import com.jalmevio.surveys.ui.questionlist.QuestionsListActivity;
import com.jalmevio.surveys.ui.refresh.RefreshLoadingActivity;
import com.jalmevio.surveys.ui.resetpassword.PincodeResetActivity;
import com.jalmevio.surveys.ui.resetpassword.SetNewPasswordActivity;
import com.jalmevio.surveys.ui.resetpassword.UsernameResetActivity;
import com.jalmevio.surveys.ui.responses.ResponsesActivity;
import com.jalmevio.surveys.ui.responses.ResponsesActivity_MembersInjector;
import com.jalmevio.surveys.ui.responses.ResponsesPresenter;
import com.jalmevio.surveys.ui.sectionImages.SectionImagesActivity;
import com.jalmevio.surveys.ui.sectionSignature.SectionSignatureActivity;
import com.jalmevio.surveys.ui.sectionaudio.SectionAudioActivity;
import com.jalmevio.surveys.ui.sectionmap.SectionMapActivity;
import com.jalmevio.surveys.ui.sectionmatrix.SectionMatrixActivity;
import com.jalmevio.surveys.ui.sectionpayment.SectionPaymentActivity;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.ui.sectionscanner.SectionScannerActivity;
import com.jalmevio.surveys.ui.sectiontable.SectionTableActivity;
import com.jalmevio.surveys.ui.settings.SettingsActivity;
import com.jalmevio.surveys.ui.surveys.SurveysActivity;
import com.jalmevio.surveys.ui.welcomepage.WelcomePageActivity;
import com.jalmevio.surveys.ui.welcomepage.WelcomePageActivity_MembersInjector;
import com.jalmevio.surveys.ui.welcomepage.WelcomePagePresenter;
import com.jalmevio.surveys.ui.welcomepage.WelcomePagePresenter_Factory;
import com.jalmevio.surveys.ui.workshop.PostEvaluationActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopInfoActivity;
import com.jalmevio.surveys.utility.BundleResponsesJson;
import com.jalmevio.surveys.utility.BundleResponsesJson_MembersInjector;
import com.jalmevio.surveys.utility.ConnectionDetector;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated form of the module's {@link AppComponent}: one Provider a binding of ApplicationModule,
 * DataModule and PresenterModule (all @Singleton, so each is wrapped in DoubleCheck and built once
 * per component instance, on its first get()), a new object on every request for the classes that
 * are made by their @Inject constructor, and for each inject() the field setters of the target's
 * _MembersInjector and its superclasses', superclass first.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // The root binding: the application module's context, which every other provider below takes.
  private Provider<Context> provideContextProvider;

  // Built from the context provider above, so the application object comes from that single
  // context.
  private Provider<JalmevioApplication> provideJalmevioApplicationProvider;

  // Taken by the repository, the login and main-first presenters, the tablet presenter and the
  // drafts presenter, so they all share one database for each component.
  private Provider<Database> provideDatabaseProvider;

  // The most widely injected binding. Base activities, fragments, adapters and BundleResponsesJson
  // all receive this one repository.
  private Provider<Repository> provideRepositoryProvider;

  // Read only by injectLoginActivity.
  private Provider<JalmevioPreferenceManager> providePreferenceManagerProvider;

  // Taken by the login, main-first, welcome and tablet presenters.
  private Provider<ConnectionDetector> provideConnectionDetectorProvider;

  // Taken by the edit-profile, login, main-first, welcome and tablet presenters.
  private Provider<RemoteDataSource> provideRemoteDataSourceProvider;

  // Fills the TabletPresenter field of each activity injected through
  // BaseActivity_MembersInjector, plus a second field on MainActivityPhone and on
  // MainActivityFirst. All of them receive the same instance.
  private Provider<TabletPresenter> provideMainActivityPresenterProvider;

  // Used by both DraftsActivity and DraftsFragment, which therefore hold the same presenter
  // object.
  private Provider<DraftsActivityPresenter> provideDraftsActivityPresenterProvider;

  // Read only by injectResponsesActivity.
  private Provider<ResponsesPresenter> provideResponsesPresenterProvider;

  // Private, so instances come only from Builder.build, which makes sure none of the three modules
  // is null by this point.
  private DaggerAppComponent(ApplicationModule applicationModuleParam, DataModule dataModuleParam,
      PresenterModule presenterModuleParam) {

    initialize(applicationModuleParam, dataModuleParam, presenterModuleParam);
  }

  // The entry point when the caller supplies its own modules. Any module not set is given a
  // default in build.
  public static Builder builder() {
    return new Builder();
  }

  // Same as builder().build() with every module defaulted.
  public static AppComponent create() {
    return new Builder().build();
  }

  // Unscoped, so each call makes a new presenter and each ActivityFarmerCertification gets its
  // own.
  private CertificationPresenter getCertificationPresenter() {
    return CertificationPresenter_Factory.newInstance();
  }

  // A new presenter for every call. ChangePasswordActivity and EditProfileActivity each get a
  // separate one, though both share the single remote source and context.
  private EditProfilePresenter getEditProfilePresenter() {
    return EditProfilePresenter_Factory.newInstance(provideRemoteDataSourceProvider.get(), provideContextProvider.get());
  }

  // A new presenter for each FlaggedQuestionsActivity, built on the shared repository.
  private FlaggedQuestionPresenter getFlaggedQuestionPresenter() {
    return FlaggedQuestionPresenter_Factory.newInstance(provideRepositoryProvider.get());
  }

  // A new presenter for each FlaggedPreviewFragment, built on the same repository that the
  // fragment also gets as a field.
  private FragmentsPresenter getFragmentsPresenter() {
    return FragmentsPresenter_Factory.newInstance(provideRepositoryProvider.get());
  }

  private LoginPresenter getLoginPresenter() {
    // Constructs the presenter, then sets its application field. The constructor does not take the
    // application, so skipping injectLoginPresenter would leave that field unset.
    return injectLoginPresenter(LoginPresenter_Factory.newInstance(provideDatabaseProvider.get(), provideContextProvider.get(), provideRemoteDataSourceProvider.get(), provideConnectionDetectorProvider.get()));
  }

  private MainActivityFirstPresenter getMainActivityFirstPresenter() {
    // A new presenter for each call, with its application field set after construction.
    // MainActivityPhone, ReAuthenticateActivity and MainActivityFirst each receive a separate one.
    return injectMainActivityFirstPresenter(MainActivityFirstPresenter_Factory.newInstance(provideDatabaseProvider.get(), provideContextProvider.get(), provideRemoteDataSourceProvider.get(), provideConnectionDetectorProvider.get()));
  }

  private MapActivityPresenter getMapActivityPresenter() {
    // Takes no dependencies. Each MapActivity gets a fresh presenter.
    return MapActivityPresenter_Factory.newInstance();
  }

  private WelcomePagePresenter getWelcomePagePresenter() {
    // A new presenter for each WelcomePageActivity, built on the shared context, remote source and
    // connection detector.
    return WelcomePagePresenter_Factory.newInstance(provideContextProvider.get(), provideRemoteDataSourceProvider.get(), provideConnectionDetectorProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam, final PresenterModule presenterModuleParam) {
    // Order matters here: each factory is handed the providers it depends on as Provider objects,
    // so those fields must be assigned first. Moving a line above a provider it takes would pass
    // that field while still null. DoubleCheck.provider memoizes, so the module method runs on the
    // first get() and later calls return the same object.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
    this.provideJalmevioApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideJalmevioApplicationFactory.create(applicationModuleParam, provideContextProvider));
    // Database needs only the context, so it can come right after it.
    this.provideDatabaseProvider = DoubleCheck.provider(DataModule_ProvideDatabaseFactory.create(dataModuleParam, provideContextProvider));
    // The repository takes the database and context providers, both already set above.
    this.provideRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRepositoryFactory.create(dataModuleParam, provideDatabaseProvider, provideContextProvider));
    this.providePreferenceManagerProvider = DoubleCheck.provider(DataModule_ProvidePreferenceManagerFactory.create(dataModuleParam, provideContextProvider));
    this.provideConnectionDetectorProvider = DoubleCheck.provider(DataModule_ProvideConnectionDetectorFactory.create(dataModuleParam, provideContextProvider));
    // The remote source is assigned before the tablet presenter because that presenter takes it.
    this.provideRemoteDataSourceProvider = DoubleCheck.provider(PresenterModule_ProvideRemoteDataSourceFactory.create(presenterModuleParam, provideContextProvider));
    // The tablet presenter takes four earlier providers, so it must follow all of them.
    this.provideMainActivityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMainActivityPresenterFactory.create(presenterModuleParam, provideRemoteDataSourceProvider, provideDatabaseProvider, provideConnectionDetectorProvider, provideContextProvider));
    // The drafts presenter takes the database, not the repository.
    this.provideDraftsActivityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideDraftsActivityPresenterFactory.create(presenterModuleParam, provideDatabaseProvider));
    // The responses presenter takes the repository, not the database.
    this.provideResponsesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideResponsesPresenterFactory.create(presenterModuleParam, provideRepositoryProvider));
  }

  @Override
  public JalmevioApplication getMDApplication() {
    // Returns the single application object and creates it on the first call.
    return provideJalmevioApplicationProvider.get();
  }

  @Override
  public void inject(AttendanceAdapter attendanceAdapter) {
    injectAttendanceAdapter(attendanceAdapter);
  }

  @Override
  public void inject(MainActivityPhone mainActivity) {
    injectMainActivityPhone(mainActivity);
  }

  @Override
  public void inject(WorkshopManagementActivity workshopManagementActivity) {
    injectWorkshopManagementActivity(workshopManagementActivity);
  }

  @Override
  public void inject(ActivityCertificate activityCertificate) {
  }

  @Override
  public void inject(CertificationFarmerProfile certificationFarmerProfile) {
    injectCertificationFarmerProfile(certificationFarmerProfile);
  }

  @Override
  public void inject(DownloadProgressActivity downloadProgressActivity) {
  }

  @Override
  public void inject(DraftsActivity draftActivity) {
    injectDraftsActivity(draftActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(EditProfileActivity editProfileActivity) {
    injectEditProfileActivity(editProfileActivity);
  }

  @Override
  public void inject(ErrorHandlerActivity errorHandlerActivity) {
    injectErrorHandlerActivity(errorHandlerActivity);
  }

  @Override
  public void inject(ErrorReportActivity errorReportActivity) {
    injectErrorReportActivity(errorReportActivity);
  }

  @Override
  public void inject(FarmActivity farmActivity) {
    injectFarmActivity(farmActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(ActivityFarmerCertification activityFarmerCertification) {
    injectActivityFarmerCertification(activityFarmerCertification);
  }

  @Override
  public void inject(FarmerAdapter farmerAdapter) {
    injectFarmerAdapter(farmerAdapter);
  }

  @Override
  public void inject(FarmerListActivity farmerListActivity) {
    injectFarmerListActivity(farmerListActivity);
  }

  @Override
  public void inject(FinishActivity finishActivity) {
    injectFinishActivity(finishActivity);
  }

  @Override
  public void inject(FlagActivity flagActivity) {
    injectFlagActivity(flagActivity);
  }

  @Override
  public void inject(FlaggedQuestionsActivity flaggedQuestionsActivity) {
    injectFlaggedQuestionsActivity(flaggedQuestionsActivity);
  }

  @Override
  public void inject(FlaggedPreviewFragment flaggedPreviewFragment) {
    injectFlaggedPreviewFragment(flaggedPreviewFragment);
  }

  @Override
  public void inject(PreviewFragment previewFragment) {
    injectPreviewFragment(previewFragment);
  }

  @Override
  public void inject(SectionQuestionsFragment sectionQuestionsFragment) {
    injectSectionQuestionsFragment(sectionQuestionsFragment);
  }

  @Override
  public void inject(SurveysFragment surveysFragment) {
    injectSurveysFragment(surveysFragment);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    injectCategoriesFragment(categoriesFragment);
  }

  @Override
  public void inject(DraftsFragment draftsFragment) {
    injectDraftsFragment(draftsFragment);
  }

  @Override
  public void inject(FlagFragment flagFragment) {
  }

  @Override
  public void inject(WorkshopFragment workshopFragment) {
    injectWorkshopFragment(workshopFragment);
  }

  @Override
  public void inject(AudioFragment audioFragment) {
    injectAudioFragment(audioFragment);
  }

  @Override
  public void inject(AudioPlayerFragment audioPlayerFragment) {
    injectAudioPlayerFragment(audioPlayerFragment);
  }

  @Override
  public void inject(CheckBoxFragment checkBoxFragment) {
    injectCheckBoxFragment(checkBoxFragment);
  }

  @Override
  public void inject(DateFragment dateFragment) {
    injectDateFragment(dateFragment);
  }

  @Override
  public void inject(DateDayOfWeekFragment dateDayOfWeekFragment) {
    injectDateDayOfWeekFragment(dateDayOfWeekFragment);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    injectMapFragment(mapFragment);
  }

  @Override
  public void inject(MatrixTableQuestionFragment matrixTableQuestionFragment) {
    injectMatrixTableQuestionFragment(matrixTableQuestionFragment);
  }

  @Override
  public void inject(MultiSelectReferenceQuestionFragment multiSelectReferenceQuestionFragment) {
    injectMultiSelectReferenceQuestionFragment(multiSelectReferenceQuestionFragment);
  }

  @Override
  public void inject(NumberPickerFragment numberPickerFragment) {
    injectNumberPickerFragment(numberPickerFragment);
  }

  @Override
  public void inject(PDFFragment pdfFragment) {
    injectPDFFragment(pdfFragment);
  }

  @Override
  public void inject(PaymentFragment paymentFragment) {
    injectPaymentFragment(paymentFragment);
  }

  @Override
  public void inject(ScannerFragment scannerFragment) {
    injectScannerFragment(scannerFragment);
  }

  @Override
  public void inject(SectionMatrixTableQuestionFragment sectionMatrixTableQuestionFragment) {
    injectSectionMatrixTableQuestionFragment(sectionMatrixTableQuestionFragment);
  }

  @Override
  public void inject(SignatureFragment signatureFragment) {
    injectSignatureFragment(signatureFragment);
  }

  @Override
  public void inject(SpinnerFragment spinnerFragment) {
    injectSpinnerFragment(spinnerFragment);
  }

  @Override
  public void inject(TableQuestionFragment tableQuestionFragment) {
    injectTableQuestionFragment(tableQuestionFragment);
  }

  @Override
  public void inject(TextAreaFragment textAreaFragment) {
    injectTextAreaFragment(textAreaFragment);
  }

  @Override
  public void inject(TextBoxFragment textBoxFragment) {
    injectTextBoxFragment(textBoxFragment);
  }

  @Override
  public void inject(TimeFragment timeFragment) {
    injectTimeFragment(timeFragment);
  }

  @Override
  public void inject(CartPreviewFragment cartPreviewFragment) {
    injectCartPreviewFragment(cartPreviewFragment);
  }

  @Override
  public void inject(ProductQuantityFragment productQuantityFragment) {
    injectProductQuantityFragment(productQuantityFragment);
  }

  @Override
  public void inject(SalesMultiSelectReferenceQuestionFragment salesMultiSelectReferenceQuestionFragment) {
    injectSalesMultiSelectReferenceQuestionFragment(salesMultiSelectReferenceQuestionFragment);
  }

  @Override
  public void inject(GalleryActivity galleryActivity) {
    injectGalleryActivity(galleryActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(ReAuthenticateActivity reAuthenticateActivity) {
    injectReAuthenticateActivity(reAuthenticateActivity);
  }

  @Override
  public void inject(MainActivityFirst mainActivityFirst) {
    injectMainActivityFirst(mainActivityFirst);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    injectMapActivity(mapActivity);
  }

  @Override
  public void inject(MapPreviewActivity mapPreviewActivity) {
    injectMapPreviewActivity(mapPreviewActivity);
  }

  @Override
  public void inject(NotificationsActivity notificationsActivity) {
    injectNotificationsActivity(notificationsActivity);
  }

  @Override
  public void inject(CreateOrganisationActivity createOrganisationActivity) {
    injectCreateOrganisationActivity(createOrganisationActivity);
  }

  @Override
  public void inject(QuestionActivity questionActivity) {
    injectQuestionActivity(questionActivity);
  }

  @Override
  public void inject(QuestionsListActivity questionListActivity) {
    injectQuestionsListActivity(questionListActivity);
  }

  @Override
  public void inject(RefreshLoadingActivity refreshLoadingActivity) {
  }

  @Override
  public void inject(PincodeResetActivity pincodeResetActivity) {
  }

  @Override
  public void inject(SetNewPasswordActivity setNewPasswordActivity) {
  }

  @Override
  public void inject(UsernameResetActivity usernameResetActivity) {
  }

  @Override
  public void inject(ResponsesActivity responsesActivity) {
    injectResponsesActivity(responsesActivity);
  }

  @Override
  public void inject(SectionImagesActivity sectionImagesActivity) {
    injectSectionImagesActivity(sectionImagesActivity);
  }

  @Override
  public void inject(SectionSignatureActivity sectionSignatureActivity) {
    injectSectionSignatureActivity(sectionSignatureActivity);
  }

  @Override
  public void inject(SectionAudioActivity sectionAudioActivity) {
    injectSectionAudioActivity(sectionAudioActivity);
  }

  @Override
  public void inject(SectionMapActivity sectionMapActivity) {
    injectSectionMapActivity(sectionMapActivity);
  }

  @Override
  public void inject(SectionMatrixActivity sectionMatrixActivity) {
    injectSectionMatrixActivity(sectionMatrixActivity);
  }

  @Override
  public void inject(SectionPaymentActivity sectionPaymentActivity) {
    injectSectionPaymentActivity(sectionPaymentActivity);
  }

  @Override
  public void inject(SectionsQuestionActivity sectionsQuestionActivity) {
    injectSectionsQuestionActivity(sectionsQuestionActivity);
  }

  @Override
  public void inject(SectionScannerActivity sectionScannerActivity) {
    injectSectionScannerActivity(sectionScannerActivity);
  }

  @Override
  public void inject(SectionTableActivity sectionTableActivity) {
    injectSectionTableActivity(sectionTableActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(SurveysActivity surveysActivity) {
    injectSurveysActivity(surveysActivity);
  }

  @Override
  public void inject(WelcomePageActivity welcomePageActivity) {
    injectWelcomePageActivity(welcomePageActivity);
  }

  @Override
  public void inject(PostEvaluationActivity postEvaluationActivity) {
    injectPostEvaluationActivity(postEvaluationActivity);
  }

  @Override
  public void inject(WorkshopActivity workshopActivity) {
    injectWorkshopActivity(workshopActivity);
  }

  @Override
  public void inject(WorkshopInfoActivity workshopInfoActivity) {
    injectWorkshopInfoActivity(workshopInfoActivity);
  }

  @Override
  public void inject(BundleResponsesJson bundleResponsesJson) {
    injectBundleResponsesJson(bundleResponsesJson);
  }

  // Adapters receive only the shared repository, through their own injector.
  private AttendanceAdapter injectAttendanceAdapter(AttendanceAdapter instance) {
    AttendanceAdapter_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  // Sets the BaseActivity fields first, then MainActivityPhone's own. The tablet presenter goes
  // through two injectors, both times the same instance, while the main-first presenter is built
  // new for this activity.
  private MainActivityPhone injectMainActivityPhone(MainActivityPhone instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    MainActivityPhone_MembersInjector.injectMainActivityFirstPresenter(instance, getMainActivityFirstPresenter());
    MainActivityPhone_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  // The pattern for activities with no fields of their own: only the repository and the tablet
  // presenter, through BaseActivity's injector.
  private WorkshopManagementActivity injectWorkshopManagementActivity(WorkshopManagementActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  // Only the two BaseActivity fields are set.
  private CertificationFarmerProfile injectCertificationFarmerProfile(CertificationFarmerProfile instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private DraftsActivity injectDraftsActivity(DraftsActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // After the base fields, the activity gets the drafts presenter, the same object that
    // DraftsFragment receives.
    DraftsActivity_MembersInjector.injectPresenter(instance, provideDraftsActivityPresenterProvider.get());
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // The presenter is new for this activity and is not shared with EditProfileActivity.
    ChangePasswordActivity_MembersInjector.injectPresenter(instance, getEditProfilePresenter());
    return instance;
  }

  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // The presenter is new for this activity and is not shared with ChangePasswordActivity.
    EditProfileActivity_MembersInjector.injectPresenter(instance, getEditProfilePresenter());
    return instance;
  }

  // Only the two BaseActivity fields are set.
  private ErrorHandlerActivity injectErrorHandlerActivity(ErrorHandlerActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  // Only the two BaseActivity fields are set.
  private ErrorReportActivity injectErrorReportActivity(ErrorReportActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  // Only the two BaseActivity fields are set.
  private FarmActivity injectFarmActivity(FarmActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  // Only the two BaseActivity fields are set.
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  // This activity gets no BaseActivity fields, only its own presenter, which is new each time.
  private ActivityFarmerCertification injectActivityFarmerCertification(ActivityFarmerCertification instance) {
    ActivityFarmerCertification_MembersInjector.injectPresenter(instance, getCertificationPresenter());
    return instance;
  }

  // Gets the shared repository as its base presenter.
  private FarmerAdapter injectFarmerAdapter(FarmerAdapter instance) {
    FarmerAdapter_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  // Only the two BaseActivity fields are set.
  private FarmerListActivity injectFarmerListActivity(FarmerListActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  // Only the two BaseActivity fields are set.
  private FinishActivity injectFinishActivity(FinishActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  // Only the two BaseActivity fields are set.
  private FlagActivity injectFlagActivity(FlagActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private FlaggedQuestionsActivity injectFlaggedQuestionsActivity(FlaggedQuestionsActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // The flagged-question presenter is new for each activity and wraps the shared repository.
    FlaggedQuestionsActivity_MembersInjector.injectPresenter(instance, getFlaggedQuestionPresenter());
    return instance;
  }

  private FlaggedPreviewFragment injectFlaggedPreviewFragment(FlaggedPreviewFragment instance) {
    // The fragment gets the repository directly, plus a new FragmentsPresenter built on that same
    // repository.
    FlaggedPreviewFragment_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    FlaggedPreviewFragment_MembersInjector.injectPresenter(instance, getFragmentsPresenter());
    return instance;
  }

  private PreviewFragment injectPreviewFragment(PreviewFragment instance) {
    // These general fragments each have a single base presenter field, filled with the shared
    // repository.
    PreviewFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private SectionQuestionsFragment injectSectionQuestionsFragment(SectionQuestionsFragment instance) {
    // Gets the shared repository through its own injector.
    SectionQuestionsFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private SurveysFragment injectSurveysFragment(SurveysFragment instance) {
    // Gets the shared repository through its own injector.
    SurveysFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
    // Gets the shared repository through its own injector.
    CategoriesFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private DraftsFragment injectDraftsFragment(DraftsFragment instance) {
    // Gets the drafts presenter, the same instance that DraftsActivity receives, and no
    // repository.
    DraftsFragment_MembersInjector.injectPresenter(instance, provideDraftsActivityPresenterProvider.get());
    return instance;
  }

  private WorkshopFragment injectWorkshopFragment(WorkshopFragment instance) {
    // Gets the shared repository through its own injector.
    WorkshopFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private AudioFragment injectAudioFragment(AudioFragment instance) {
    // Question fragments receive the repository through BaseFragment's injector, the same one for
    // every fragment.
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private AudioPlayerFragment injectAudioPlayerFragment(AudioPlayerFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private CheckBoxFragment injectCheckBoxFragment(CheckBoxFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private DateFragment injectDateFragment(DateFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private DateDayOfWeekFragment injectDateDayOfWeekFragment(DateDayOfWeekFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private MapFragment injectMapFragment(MapFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private MatrixTableQuestionFragment injectMatrixTableQuestionFragment(MatrixTableQuestionFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    // The matrix table fragment also has a repository field of its own. Both fields receive the
    // same repository.
    MatrixTableQuestionFragment_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  private MultiSelectReferenceQuestionFragment injectMultiSelectReferenceQuestionFragment(MultiSelectReferenceQuestionFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    // Sets the base presenter twice, once through BaseFragment's injector and once through its
    // own, both with the same repository.
    MultiSelectReferenceQuestionFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private NumberPickerFragment injectNumberPickerFragment(NumberPickerFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private PDFFragment injectPDFFragment(PDFFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private ScannerFragment injectScannerFragment(ScannerFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private SectionMatrixTableQuestionFragment injectSectionMatrixTableQuestionFragment(SectionMatrixTableQuestionFragment instance) {
    // Gets only the BaseFragment field, unlike the matrix table fragment above.
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private SpinnerFragment injectSpinnerFragment(SpinnerFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private TableQuestionFragment injectTableQuestionFragment(TableQuestionFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private TextAreaFragment injectTextAreaFragment(TextAreaFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private TextBoxFragment injectTextBoxFragment(TextBoxFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private TimeFragment injectTimeFragment(TimeFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private CartPreviewFragment injectCartPreviewFragment(CartPreviewFragment instance) {
    // The sales fragments are injected like the other question fragments, with only the
    // BaseFragment field.
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private ProductQuantityFragment injectProductQuantityFragment(ProductQuantityFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private SalesMultiSelectReferenceQuestionFragment injectSalesMultiSelectReferenceQuestionFragment(SalesMultiSelectReferenceQuestionFragment instance) {
    BaseFragment_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // The login presenter arrives with its application field already set by getLoginPresenter.
    LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenter());
    // The only place where the preference manager is injected.
    LoginActivity_MembersInjector.injectPreferenceManager(instance, providePreferenceManagerProvider.get());
    return instance;
  }

  private ReAuthenticateActivity injectReAuthenticateActivity(ReAuthenticateActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // This activity receives a MainActivityFirstPresenter, built new here, as its presenter.
    ReAuthenticateActivity_MembersInjector.injectPresenter(instance, getMainActivityFirstPresenter());
    return instance;
  }

  private MainActivityFirst injectMainActivityFirst(MainActivityFirst instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // MainActivityFirst declares its own base presenter and tablet presenter fields. They receive
    // the same objects that BaseActivity's injector just set.
    MainActivityFirst_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    MainActivityFirst_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // The presenter is new for each activity and already has its application set.
    MainActivityFirst_MembersInjector.injectPresenter(instance, getMainActivityFirstPresenter());
    return instance;
  }

  private MapActivity injectMapActivity(MapActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // The map presenter is new for each activity.
    MapActivity_MembersInjector.injectPresenter(instance, getMapActivityPresenter());
    return instance;
  }

  private MapPreviewActivity injectMapPreviewActivity(MapPreviewActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private CreateOrganisationActivity injectCreateOrganisationActivity(CreateOrganisationActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private QuestionActivity injectQuestionActivity(QuestionActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private QuestionsListActivity injectQuestionsListActivity(QuestionsListActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private ResponsesActivity injectResponsesActivity(ResponsesActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // The responses presenter is the single instance held by this component.
    ResponsesActivity_MembersInjector.injectPresenter(instance, provideResponsesPresenterProvider.get());
    return instance;
  }

  private SectionImagesActivity injectSectionImagesActivity(SectionImagesActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SectionSignatureActivity injectSectionSignatureActivity(SectionSignatureActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SectionAudioActivity injectSectionAudioActivity(SectionAudioActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SectionMapActivity injectSectionMapActivity(SectionMapActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SectionMatrixActivity injectSectionMatrixActivity(SectionMatrixActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SectionPaymentActivity injectSectionPaymentActivity(SectionPaymentActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SectionsQuestionActivity injectSectionsQuestionActivity(SectionsQuestionActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SectionScannerActivity injectSectionScannerActivity(SectionScannerActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SectionTableActivity injectSectionTableActivity(SectionTableActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private SurveysActivity injectSurveysActivity(SurveysActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private WelcomePageActivity injectWelcomePageActivity(WelcomePageActivity instance) {
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    // The welcome presenter is new for each activity.
    WelcomePageActivity_MembersInjector.injectPresenter(instance, getWelcomePagePresenter());
    return instance;
  }

  private PostEvaluationActivity injectPostEvaluationActivity(PostEvaluationActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private WorkshopActivity injectWorkshopActivity(WorkshopActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private WorkshopInfoActivity injectWorkshopInfoActivity(WorkshopInfoActivity instance) {
    // Only the two BaseActivity fields are set.
    BaseActivity_MembersInjector.injectBasePresenter(instance, provideRepositoryProvider.get());
    BaseActivity_MembersInjector.injectTabletPresenter(instance, provideMainActivityPresenterProvider.get());
    return instance;
  }

  private BundleResponsesJson injectBundleResponsesJson(BundleResponsesJson instance) {
    // The field named presenter receives the shared repository.
    BundleResponsesJson_MembersInjector.injectPresenter(instance, provideRepositoryProvider.get());
    return instance;
  }

  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    // Called only from getLoginPresenter, right after construction, so no LoginPresenter leaves
    // this component without its application.
    LoginPresenter_MembersInjector.injectJalmevioApplication(instance, provideJalmevioApplicationProvider.get());
    return instance;
  }

  private MainActivityFirstPresenter injectMainActivityFirstPresenter(MainActivityFirstPresenter instance) {
    // Called only from getMainActivityFirstPresenter, right after construction, with the same
    // application singleton.
    MainActivityFirstPresenter_MembersInjector.injectJalmevioApplication(instance, provideJalmevioApplicationProvider.get());
    return instance;
  }

  // Collects the three modules before the component exists. Each setter returns the builder, so
  // calls can be chained.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DataModule dataModule;

    private PresenterModule presenterModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails here and is not
      // quietly replaced by a default in build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public AppComponent build() {
      // A module never set is created with its no-argument constructor, so create() and an empty
      // builder give the same graph.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // All three modules are non-null here, and the constructor runs initialize, so every
      // provider field is set before the component is returned.
      return new DaggerAppComponent(applicationModule, dataModule, presenterModule);
    }
  }
}
