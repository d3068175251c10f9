/*
 * Declares the Dagger component that activities, fragments, two adapters and one utility class use
 * to receive their @Inject fields and methods. Dagger generates its implementation at compile time
 * from ApplicationModule, DataModule and PresenterModule, and fails the build if any injected
 * member of a listed type lacks a binding. DataModule is both listed here and included by
 * PresenterModule, and Dagger merges it into one module. A caller first constructs its own object,
 * then passes it to the matching inject overload, and only then reads the injected members.
 * getMDApplication returns the application instance bound in the graph.
 */
package com.jalmevio.surveys.di;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.activity.adapter.AttendanceAdapter;
import com.jalmevio.surveys.di.module.ApplicationModule;
import com.jalmevio.surveys.di.module.DataModule;
import com.jalmevio.surveys.di.module.PresenterModule;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.WorkshopManagementActivity;
import com.jalmevio.surveys.ui.certificateactivity.ActivityCertificate;
import com.jalmevio.surveys.ui.certificationfarmerprofile.CertificationFarmerProfile;
import com.jalmevio.surveys.ui.downloadprogress.DownloadProgressActivity;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivity;
import com.jalmevio.surveys.ui.editprofile.ChangePasswordActivity;
import com.jalmevio.surveys.ui.editprofile.EditProfileActivity;
import com.jalmevio.surveys.ui.errorhandler.ErrorHandlerActivity;
import com.jalmevio.surveys.ui.errorhandler.ErrorReportActivity;
import com.jalmevio.surveys.ui.farm.FarmActivity;
import com.jalmevio.surveys.ui.farmer.ProfileActivity;
import com.jalmevio.surveys.ui.farmercertification.ActivityFarmerCertification;
import com.jalmevio.surveys.ui.farmerlist.FarmerAdapter;
import com.jalmevio.surveys.ui.farmerlist.FarmerListActivity;
import com.jalmevio.surveys.ui.finish.FinishActivity;
import com.jalmevio.surveys.ui.flagactivity.FlagActivity;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionsActivity;
import com.jalmevio.surveys.ui.fragment.general.FlaggedPreviewFragment;
import com.jalmevio.surveys.ui.fragment.general.PreviewFragment;
import com.jalmevio.surveys.ui.fragment.general.SectionQuestionsFragment;
import com.jalmevio.surveys.ui.fragment.general.SurveysFragment;
import com.jalmevio.surveys.ui.fragment.general.categories.CategoriesFragment;
import com.jalmevio.surveys.ui.fragment.general.drafts.DraftsFragment;
import com.jalmevio.surveys.ui.fragment.general.flags.FlagFragment;
import com.jalmevio.surveys.ui.fragment.general.workshop.WorkshopFragment;
import com.jalmevio.surveys.ui.fragment.question.AudioFragment;
import com.jalmevio.surveys.ui.fragment.question.AudioPlayerFragment;
import com.jalmevio.surveys.ui.fragment.question.CheckBoxFragment;
import com.jalmevio.surveys.ui.fragment.question.DateDayOfWeekFragment;
import com.jalmevio.surveys.ui.fragment.question.DateFragment;
import com.jalmevio.surveys.ui.fragment.question.MapFragment;
import com.jalmevio.surveys.ui.fragment.question.MatrixTableQuestionFragment;
import com.jalmevio.surveys.ui.fragment.question.MultiSelectReferenceQuestionFragment;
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
import com.jalmevio.surveys.ui.login.ReAuthenticateActivity;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirst;
import com.jalmevio.surveys.ui.mapactivity.MapActivity;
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
import com.jalmevio.surveys.ui.workshop.PostEvaluationActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopInfoActivity;
import com.jalmevio.surveys.utility.BundleResponsesJson;

import dagger.Component;

import javax.inject.Singleton;

/**
 * {@link Component} which provides all required objects for application-level.
 */
@Singleton
@Component(modules = {ApplicationModule.class, DataModule.class, PresenterModule.class})
public interface AppComponent {

    // The component is @Singleton, so each scoped binding is created once per component instance.
    // A second component instance would build a second, separate set. One of the three listed
    // modules must bind JalmevioApplication, or Dagger fails at compile time rather than at run
    // time.
    JalmevioApplication getMDApplication();


    // Members injection only fills an object built elsewhere, so the adapter's @Inject fields keep
    // their defaults, null for references, until whoever creates it passes it here.
    void inject(AttendanceAdapter attendanceAdapter);

    // Overloads are chosen by the argument's static type at compile time; passing a subclass of
    // MainActivityPhone injects only members declared in MainActivityPhone and its supertypes,
    // never the subclass's own.
    void inject(MainActivityPhone mainActivity);

    void inject(WorkshopManagementActivity workshopManagementActivity);

    void inject(ActivityCertificate activityCertificate);

    void inject(CertificationFarmerProfile certificationFarmerProfile);

    void inject(DownloadProgressActivity downloadProgressActivity);

    // PresenterModule scopes DraftsActivityPresenter @Singleton, so if this activity and
    // DraftsFragment both request it they get the same object, and state one leaves in it is seen
    // by the other.
    void inject(DraftsActivity draftActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(EditProfileActivity editProfileActivity);

    void inject(ErrorHandlerActivity errorHandlerActivity);

    void inject(ErrorReportActivity errorReportActivity);

    void inject(FarmActivity farmActivity);

    void inject(ProfileActivity profileActivity);

    void inject(ActivityFarmerCertification activityFarmerCertification);

    // Calling this a second time on the same adapter reassigns every injected field; @Singleton
    // bindings give back the same objects, while unscoped bindings build new ones.
    void inject(FarmerAdapter farmerAdapter);

    void inject(FarmerListActivity farmerListActivity);

    void inject(FinishActivity finishActivity);

    void inject(FlagActivity flagActivity);

    void inject(FlaggedQuestionsActivity flaggedQuestionsActivity);

    // The system may recreate a fragment, for example after a configuration change, and injected
    // fields are not restored, so each new fragment instance must be passed here again before it
    // uses them.
    void inject(FlaggedPreviewFragment flaggedPreviewFragment);

    void inject(PreviewFragment previewFragment);

    void inject(SectionQuestionsFragment sectionQuestionsFragment);

    void inject(SurveysFragment surveysFragment);

    void inject(CategoriesFragment categoriesFragment);

    void inject(DraftsFragment draftsFragment);

    void inject(FlagFragment flagFragment);

    void inject(WorkshopFragment workshopFragment);

    void inject(AudioFragment audioFragment);

    void inject(AudioPlayerFragment audioPlayerFragment);

    void inject(CheckBoxFragment checkBoxFragment);

    void inject(DateFragment dateFragment);

    void inject(DateDayOfWeekFragment dateDayOfWeekFragment);

    void inject(MapFragment mapFragment);

    void inject(MatrixTableQuestionFragment matrixTableQuestionFragment);

    void inject(MultiSelectReferenceQuestionFragment multiSelectReferenceQuestionFragment);

    void inject(NumberPickerFragment numberPickerFragment);

    void inject(PDFFragment pdfFragment);

    void inject(PaymentFragment paymentFragment);

    void inject(ScannerFragment scannerFragment);

    // Each concrete type that declares its own @Inject members needs its own overload; if only a
    // supertype's overload matched, those members would stay unset without any error.
    void inject(SectionMatrixTableQuestionFragment sectionMatrixTableQuestionFragment);

    void inject(SignatureFragment signatureFragment);

    void inject(SpinnerFragment spinnerFragment);

    void inject(TableQuestionFragment tableQuestionFragment);

    void inject(TextAreaFragment textAreaFragment);

    void inject(TextBoxFragment textBoxFragment);

    void inject(TimeFragment timeFragment);

    // Adding an @Inject member to any type listed here whose binding none of the three modules
    // supplies makes the build fail, so a new member can require a new provider method.
    void inject(CartPreviewFragment cartPreviewFragment);

    void inject(ProductQuantityFragment productQuantityFragment);

    void inject(SalesMultiSelectReferenceQuestionFragment salesMultiSelectReferenceQuestionFragment);

    void inject(GalleryActivity galleryActivity);

    void inject(LoginActivity loginActivity);

    void inject(ReAuthenticateActivity reAuthenticateActivity);

    void inject(MainActivityFirst mainActivityFirst);

    void inject(MapActivity mapActivity);

    void inject(MapPreviewActivity mapPreviewActivity);

    void inject(NotificationsActivity notificationsActivity);

    void inject(CreateOrganisationActivity createOrganisationActivity);

    // Fields read before this call returns are still null, so in an activity the call has to come
    // before any code that touches them.
    void inject(QuestionActivity questionActivity);

    void inject(QuestionsListActivity questionListActivity);

    void inject(RefreshLoadingActivity refreshLoadingActivity);

    void inject(PincodeResetActivity pincodeResetActivity);

    void inject(SetNewPasswordActivity setNewPasswordActivity);

    void inject(UsernameResetActivity usernameResetActivity);

    // ResponsesPresenter is built once from the Repository binding and held by the component, so a
    // recreated ResponsesActivity receives the same presenter instance as the one it replaces.
    void inject(ResponsesActivity responsesActivity);

    void inject(SectionImagesActivity sectionImagesActivity);

    void inject(SectionSignatureActivity sectionSignatureActivity);

    void inject(SectionAudioActivity sectionAudioActivity);

    void inject(SectionMapActivity sectionMapActivity);

    void inject(SectionMatrixActivity sectionMatrixActivity);

    void inject(SectionPaymentActivity sectionPaymentActivity);

    void inject(SectionsQuestionActivity sectionsQuestionActivity);

    void inject(SectionScannerActivity sectionScannerActivity);

    void inject(SectionTableActivity sectionTableActivity);

    void inject(SettingsActivity settingsActivity);

    // If SurveysActivity requests a Survey it gets the single Survey built by PresenterModule, so
    // changes made through any holder of that object are visible to all the others.
    void inject(SurveysActivity surveysActivity);

    void inject(WelcomePageActivity welcomePageActivity);

    void inject(PostEvaluationActivity postEvaluationActivity);

    void inject(WorkshopActivity workshopActivity);

    void inject(WorkshopInfoActivity workshopInfoActivity);

    // BundleResponsesJson is not a UI type; its creator must pass it here before it uses any
    // injected member, and it draws from the same binding graph as the screens.
    void inject(BundleResponsesJson bundleResponsesJson);

}
