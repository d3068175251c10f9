package com.jalmevio.surveys.di;

import com.jalmevio.surveys.di.module.ApplicationModule;
import com.jalmevio.surveys.di.module.DataModule;
import com.jalmevio.surveys.di.module.PresenterModule;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.activity.adapter.AttendanceAdapter;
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

import dagger.Provides;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The module's component. Each instance keeps one object of every type it provides (all of the
 * module's bindings are singletons): made by the @Provides method of ApplicationModule, DataModule
 * or PresenterModule that returns the type, else by the type's @Inject constructor. inject() fills
 * the target's @Inject fields, its superclasses' included.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Object[] modules;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private DaggerAppComponent(ApplicationModule applicationModule, DataModule dataModule, PresenterModule presenterModule) {
        this.modules = new Object[]{applicationModule, dataModule, presenterModule};
    }

    public static Builder builder() {
        return new Builder();
    }

    public static AppComponent create() {
        return new Builder().build();
    }

    @Override
    public JalmevioApplication getMDApplication() {
        return get(JalmevioApplication.class);
    }

    @Override
    public void inject(DateDayOfWeekFragment dateDayOfWeekFragment) {
        injectMembers(dateDayOfWeekFragment);
    }

    @Override
    public void inject(AttendanceAdapter attendanceAdapter) {
        injectMembers(attendanceAdapter);
    }

    @Override
    public void inject(MainActivityPhone mainActivity) {
        injectMembers(mainActivity);
    }

    @Override
    public void inject(WorkshopManagementActivity workshopManagementActivity) {
        injectMembers(workshopManagementActivity);
    }

    @Override
    public void inject(ActivityCertificate activityCertificate) {
        injectMembers(activityCertificate);
    }

    @Override
    public void inject(CertificationFarmerProfile certificationFarmerProfile) {
        injectMembers(certificationFarmerProfile);
    }

    @Override
    public void inject(DownloadProgressActivity downloadProgressActivity) {
        injectMembers(downloadProgressActivity);
    }

    @Override
    public void inject(DraftsActivity draftActivity) {
        injectMembers(draftActivity);
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
        injectMembers(changePasswordActivity);
    }

    @Override
    public void inject(EditProfileActivity editProfileActivity) {
        injectMembers(editProfileActivity);
    }

    @Override
    public void inject(ErrorHandlerActivity errorHandlerActivity) {
        injectMembers(errorHandlerActivity);
    }

    @Override
    public void inject(ErrorReportActivity errorReportActivity) {
        injectMembers(errorReportActivity);
    }

    @Override
    public void inject(FarmActivity farmActivity) {
        injectMembers(farmActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
        injectMembers(profileActivity);
    }

    @Override
    public void inject(ActivityFarmerCertification activityFarmerCertification) {
        injectMembers(activityFarmerCertification);
    }

    @Override
    public void inject(FarmerAdapter farmerAdapter) {
        injectMembers(farmerAdapter);
    }

    @Override
    public void inject(FarmerListActivity farmerListActivity) {
        injectMembers(farmerListActivity);
    }

    @Override
    public void inject(FinishActivity finishActivity) {
        injectMembers(finishActivity);
    }

    @Override
    public void inject(FlagActivity flagActivity) {
        injectMembers(flagActivity);
    }

    @Override
    public void inject(FlaggedQuestionsActivity flaggedQuestionsActivity) {
        injectMembers(flaggedQuestionsActivity);
    }

    @Override
    public void inject(FlaggedPreviewFragment flaggedPreviewFragment) {
        injectMembers(flaggedPreviewFragment);
    }

    @Override
    public void inject(PreviewFragment previewFragment) {
        injectMembers(previewFragment);
    }

    @Override
    public void inject(SectionQuestionsFragment sectionQuestionsFragment) {
        injectMembers(sectionQuestionsFragment);
    }

    @Override
    public void inject(SurveysFragment surveysFragment) {
        injectMembers(surveysFragment);
    }

    @Override
    public void inject(CategoriesFragment categoriesFragment) {
        injectMembers(categoriesFragment);
    }

    @Override
    public void inject(DraftsFragment draftsFragment) {
        injectMembers(draftsFragment);
    }

    @Override
    public void inject(FlagFragment flagFragment) {
        injectMembers(flagFragment);
    }

    @Override
    public void inject(WorkshopFragment workshopFragment) {
        injectMembers(workshopFragment);
    }

    @Override
    public void inject(AudioFragment audioFragment) {
        injectMembers(audioFragment);
    }

    @Override
    public void inject(AudioPlayerFragment audioPlayerFragment) {
        injectMembers(audioPlayerFragment);
    }

    @Override
    public void inject(CheckBoxFragment checkBoxFragment) {
        injectMembers(checkBoxFragment);
    }

    @Override
    public void inject(DateFragment dateFragment) {
        injectMembers(dateFragment);
    }

    @Override
    public void inject(MapFragment mapFragment) {
        injectMembers(mapFragment);
    }

    @Override
    public void inject(MatrixTableQuestionFragment matrixTableQuestionFragment) {
        injectMembers(matrixTableQuestionFragment);
    }

    @Override
    public void inject(MultiSelectReferenceQuestionFragment multiSelectReferenceQuestionFragment) {
        injectMembers(multiSelectReferenceQuestionFragment);
    }

    @Override
    public void inject(NumberPickerFragment numberPickerFragment) {
        injectMembers(numberPickerFragment);
    }

    @Override
    public void inject(PDFFragment pdfFragment) {
        injectMembers(pdfFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
        injectMembers(paymentFragment);
    }

    @Override
    public void inject(ScannerFragment scannerFragment) {
        injectMembers(scannerFragment);
    }

    @Override
    public void inject(SectionMatrixTableQuestionFragment sectionMatrixTableQuestionFragment) {
        injectMembers(sectionMatrixTableQuestionFragment);
    }

    @Override
    public void inject(SignatureFragment signatureFragment) {
        injectMembers(signatureFragment);
    }

    @Override
    public void inject(SpinnerFragment spinnerFragment) {
        injectMembers(spinnerFragment);
    }

    @Override
    public void inject(TableQuestionFragment tableQuestionFragment) {
        injectMembers(tableQuestionFragment);
    }

    @Override
    public void inject(TextAreaFragment textAreaFragment) {
        injectMembers(textAreaFragment);
    }

    @Override
    public void inject(TextBoxFragment textBoxFragment) {
        injectMembers(textBoxFragment);
    }

    @Override
    public void inject(TimeFragment timeFragment) {
        injectMembers(timeFragment);
    }

    @Override
    public void inject(CartPreviewFragment cartPreviewFragment) {
        injectMembers(cartPreviewFragment);
    }

    @Override
    public void inject(ProductQuantityFragment productQuantityFragment) {
        injectMembers(productQuantityFragment);
    }

    @Override
    public void inject(SalesMultiSelectReferenceQuestionFragment salesMultiSelectReferenceQuestionFragment) {
        injectMembers(salesMultiSelectReferenceQuestionFragment);
    }

    @Override
    public void inject(GalleryActivity galleryActivity) {
        injectMembers(galleryActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectMembers(loginActivity);
    }

    @Override
    public void inject(ReAuthenticateActivity reAuthenticateActivity) {
        injectMembers(reAuthenticateActivity);
    }

    @Override
    public void inject(MainActivityFirst mainActivityFirst) {
        injectMembers(mainActivityFirst);
    }

    @Override
    public void inject(MapActivity mapActivity) {
        injectMembers(mapActivity);
    }

    @Override
    public void inject(MapPreviewActivity mapPreviewActivity) {
        injectMembers(mapPreviewActivity);
    }

    @Override
    public void inject(NotificationsActivity notificationsActivity) {
        injectMembers(notificationsActivity);
    }

    @Override
    public void inject(CreateOrganisationActivity createOrganisationActivity) {
        injectMembers(createOrganisationActivity);
    }

    @Override
    public void inject(QuestionActivity questionActivity) {
        injectMembers(questionActivity);
    }

    @Override
    public void inject(QuestionsListActivity questionListActivity) {
        injectMembers(questionListActivity);
    }

    @Override
    public void inject(RefreshLoadingActivity refreshLoadingActivity) {
        injectMembers(refreshLoadingActivity);
    }

    @Override
    public void inject(PincodeResetActivity pincodeResetActivity) {
        injectMembers(pincodeResetActivity);
    }

    @Override
    public void inject(SetNewPasswordActivity setNewPasswordActivity) {
        injectMembers(setNewPasswordActivity);
    }

    @Override
    public void inject(UsernameResetActivity usernameResetActivity) {
        injectMembers(usernameResetActivity);
    }

    @Override
    public void inject(ResponsesActivity responsesActivity) {
        injectMembers(responsesActivity);
    }

    @Override
    public void inject(SectionImagesActivity sectionImagesActivity) {
        injectMembers(sectionImagesActivity);
    }

    @Override
    public void inject(SectionSignatureActivity sectionSignatureActivity) {
        injectMembers(sectionSignatureActivity);
    }

    @Override
    public void inject(SectionAudioActivity sectionAudioActivity) {
        injectMembers(sectionAudioActivity);
    }

    @Override
    public void inject(SectionMapActivity sectionMapActivity) {
        injectMembers(sectionMapActivity);
    }

    @Override
    public void inject(SectionMatrixActivity sectionMatrixActivity) {
        injectMembers(sectionMatrixActivity);
    }

    @Override
    public void inject(SectionPaymentActivity sectionPaymentActivity) {
        injectMembers(sectionPaymentActivity);
    }

    @Override
    public void inject(SectionsQuestionActivity sectionsQuestionActivity) {
        injectMembers(sectionsQuestionActivity);
    }

    @Override
    public void inject(SectionScannerActivity sectionScannerActivity) {
        injectMembers(sectionScannerActivity);
    }

    @Override
    public void inject(SectionTableActivity sectionTableActivity) {
        injectMembers(sectionTableActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        injectMembers(settingsActivity);
    }

    @Override
    public void inject(SurveysActivity surveysActivity) {
        injectMembers(surveysActivity);
    }

    @Override
    public void inject(WelcomePageActivity welcomePageActivity) {
        injectMembers(welcomePageActivity);
    }

    @Override
    public void inject(PostEvaluationActivity postEvaluationActivity) {
        injectMembers(postEvaluationActivity);
    }

    @Override
    public void inject(WorkshopActivity workshopActivity) {
        injectMembers(workshopActivity);
    }

    @Override
    public void inject(WorkshopInfoActivity workshopInfoActivity) {
        injectMembers(workshopInfoActivity);
    }

    @Override
    public void inject(BundleResponsesJson bundleResponsesJson) {
        injectMembers(bundleResponsesJson);
    }

    /** Sets every @Inject field of the target from this component. */
    void injectMembers(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) continue;
                try {
                    field.setAccessible(true);
                    field.set(target, get(field.getType()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance != null) return (T) instance;
        try {
            for (Object module : modules) {
                for (Method method : module.getClass().getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Provides.class) && method.getReturnType() == type) {
                        method.setAccessible(true);
                        instance = method.invoke(module, arguments(method.getParameterTypes()));
                        instances.put(type, instance);
                        return (T) instance;
                    }
                }
            }
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (constructor.isAnnotationPresent(Inject.class)) {
                    constructor.setAccessible(true);
                    instance = constructor.newInstance(arguments(constructor.getParameterTypes()));
                    instances.put(type, instance);
                    injectMembers(instance);
                    return (T) instance;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot provide " + type.getName(), e);
        }
        throw new IllegalStateException("No binding for " + type.getName());
    }

    private Object[] arguments(Class<?>[] types) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) args[i] = get(types[i]);
        return args;
    }

    public static final class Builder {
        private ApplicationModule applicationModule;
        private DataModule dataModule;
        private PresenterModule presenterModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = applicationModule;
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = dataModule;
            return this;
        }

        public Builder presenterModule(PresenterModule presenterModule) {
            this.presenterModule = presenterModule;
            return this;
        }

        public AppComponent build() {
            return new DaggerAppComponent(applicationModule != null ? applicationModule : new ApplicationModule(),
                    dataModule != null ? dataModule : new DataModule(),
                    presenterModule != null ? presenterModule : new PresenterModule());
        }
    }
}
