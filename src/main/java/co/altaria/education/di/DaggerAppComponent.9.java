package co.altaria.education.di;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.di.modules.ActivityBindingModule_AdaptationLevelActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ClimateMapActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CourseAwardActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateAttendanceActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateCameraviewActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateConductWorkshopActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateImagesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreatePermissionRequestActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreatePostEvaluationActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CreateSignatureActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LessonQuizActivity;
import co.altaria.education.di.modules.ActivityBindingModule_StoriesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_WorkshopSummaryActivity;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity_MembersInjector;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity_MembersInjector;
import co.altaria.education.ui.course.lessonquiz.LessonQuizPresenter;
import co.altaria.education.ui.editprofile.EditProfilePresenter;
import co.altaria.education.ui.impactzones.AdaptationLevelActivity;
import co.altaria.education.ui.impactzones.AdaptationLevelActivity_MembersInjector;
import co.altaria.education.ui.impactzones.ClimateMapActivity;
import co.altaria.education.ui.impactzones.ClimateMapActivity_MembersInjector;
import co.altaria.education.ui.impactzones.ClimateMapPresenter;
import co.altaria.education.ui.main.StoriesActivity;
import co.altaria.education.ui.main.StoriesActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity;
import co.altaria.education.ui.main.workshop.manage.CameraviewActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity;
import co.altaria.education.ui.main.workshop.manage.ConductWorkshopActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.posteval.PostEvaluationActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.PostEvaluationActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryPresenter;
import co.altaria.education.ui.permissions.PermissionRequestActivity;
import co.altaria.education.ui.permissions.PermissionRequestActivity_MembersInjector;
import co.altaria.education.ui.permissions.PermissionsRequestPresenter;
import co.altaria.education.util.MediaUtil;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Activity subcomponents of the dependency graph: for each activity these wire the
// injected fields and presenters from the providers held by the component, and a
// factory creates the matching subcomponent.
public final class DaggerAppComponent implements AppComponent {

    /**
     * Every provider field here must be assigned before any inject method runs. Each inject path
     * calls get() on these fields directly, so a field that is still null throws a
     * NullPointerException partway through injection.
     */
    private Provider<PrefManager> providePrefManagerProvider;

    private Provider<MediaUtil> provideMediaUtilProvider;

    private Provider<LessonQuizPresenter> provideLessonQuizPresenterProvider;

    private Provider<EditProfilePresenter> provideEditProfilePresenterProvider;

    private Provider<PermissionsRequestPresenter> providePermissionsRequestPresenterProvider;

    private Provider<ManageWorkshopPresenter> provideManageWorkshopPresenterProvider;

    private Provider<WorkshopSummaryPresenter> provideWorkshopSummaryPresenterProvider;

    private Provider<ClimateMapPresenter> provideClimateMapPresenterProvider;

    /**
     * Creates the subcomponent for one PermissionRequestActivity. The other factories below follow
     * the same create shape for their own activity type.
     */
    private final class PermissionRequestActivitySubcomponentFactory implements ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent create(PermissionRequestActivity instance) {
            // A null activity is rejected here with a NullPointerException, before any
            // subcomponent exists. The same check guards every factory in this class.
            Preconditions.checkNotNull(instance);
            return new PermissionRequestActivitySubcomponentImpl(instance);
        }
    }

    /**
     * The inner class reaches the outer component's provider fields directly. That is why it is
     * not static and why it cannot outlive a component whose providers have been set.
     */
    private final class PermissionRequestActivitySubcomponentImpl implements ActivityBindingModule_CreatePermissionRequestActivity.PermissionRequestActivitySubcomponent {

        /**
         * The activity passed in is not stored. inject therefore works on whichever activity it is
         * given, not necessarily the one passed to create.
         */
        private PermissionRequestActivitySubcomponentImpl(PermissionRequestActivity instance) {}



        @Override
        public void inject(PermissionRequestActivity activity) {
            injectPermissionRequestActivity(activity);
        }

        /**
         * Only the presenter is set for this activity, and no PrefManager is injected. The return
         * value is not used by inject.
         */
        private PermissionRequestActivity injectPermissionRequestActivity(PermissionRequestActivity instance) {
            // If get() throws here, the activity is left with no presenter.
            PermissionRequestActivity_MembersInjector.injectPresenter(instance, providePermissionsRequestPresenterProvider.get());
            return instance;
        }
    }

    private final class CameraviewActivitySubcomponentFactory implements ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent create(CameraviewActivity instance) {
            Preconditions.checkNotNull(instance);
            return new CameraviewActivitySubcomponentImpl(instance);
        }
    }

    private final class CameraviewActivitySubcomponentImpl implements ActivityBindingModule_CreateCameraviewActivity.CameraviewActivitySubcomponent {

        private CameraviewActivitySubcomponentImpl(CameraviewActivity instance) {}



        @Override
        public void inject(CameraviewActivity activity) {
            injectCameraviewActivity(activity);
        }

        /**
         * This activity and five others (conduct workshop, attendance, signature, images,
         * post-evaluation) all draw from the ManageWorkshopPresenter provider. A change to that
         * provider's binding affects every one of them. Like the permission request path, no
         * PrefManager is injected here.
         */
        private CameraviewActivity injectCameraviewActivity(CameraviewActivity instance) {
            CameraviewActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }

    private final class ConductWorkshopActivitySubcomponentFactory implements ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent create(ConductWorkshopActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ConductWorkshopActivitySubcomponentImpl(instance);
        }
    }

    private final class ConductWorkshopActivitySubcomponentImpl implements ActivityBindingModule_CreateConductWorkshopActivity.ConductWorkshopActivitySubcomponent {

        private ConductWorkshopActivitySubcomponentImpl(ConductWorkshopActivity instance) {}



        @Override
        public void inject(ConductWorkshopActivity activity) {
            injectConductWorkshopActivity(activity);
        }

        /**
         * The BaseActivity field is set before the subclass field. If the presenter provider
         * throws, PrefManager is already set and the presenter stays unset.
         */
        private ConductWorkshopActivity injectConductWorkshopActivity(ConductWorkshopActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            ConductWorkshopActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }

    private final class AttendanceActivitySubcomponentFactory implements ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent create(AttendanceActivity instance) {
            Preconditions.checkNotNull(instance);
            return new AttendanceActivitySubcomponentImpl(instance);
        }
    }

    private final class AttendanceActivitySubcomponentImpl implements ActivityBindingModule_CreateAttendanceActivity.AttendanceActivitySubcomponent {

        private AttendanceActivitySubcomponentImpl(AttendanceActivity instance) {}



        @Override
        public void inject(AttendanceActivity activity) {
            injectAttendanceActivity(activity);
        }

        private AttendanceActivity injectAttendanceActivity(AttendanceActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            AttendanceActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }

    private final class SignatureActivitySubcomponentFactory implements ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent create(SignatureActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SignatureActivitySubcomponentImpl(instance);
        }
    }

    private final class SignatureActivitySubcomponentImpl implements ActivityBindingModule_CreateSignatureActivity.SignatureActivitySubcomponent {

        private SignatureActivitySubcomponentImpl(SignatureActivity instance) {}



        @Override
        public void inject(SignatureActivity activity) {
            injectSignatureActivity(activity);
        }

        private SignatureActivity injectSignatureActivity(SignatureActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            SignatureActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }

    private final class ImagesActivitySubcomponentFactory implements ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent create(ImagesActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ImagesActivitySubcomponentImpl(instance);
        }
    }

    private final class ImagesActivitySubcomponentImpl implements ActivityBindingModule_CreateImagesActivity.ImagesActivitySubcomponent {

        private ImagesActivitySubcomponentImpl(ImagesActivity instance) {}



        @Override
        public void inject(ImagesActivity activity) {
            injectImagesActivity(activity);
        }

        private ImagesActivity injectImagesActivity(ImagesActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            ImagesActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Same create-then-inject pattern as the other factories, for PostEvaluationActivity.
     */
    private final class ABM_CPEA_PostEvaluationActivitySubcomponentFactory implements ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent create(PostEvaluationActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ABM_CPEA_PostEvaluationActivitySubcomponentImpl(instance);
        }
    }

    private final class ABM_CPEA_PostEvaluationActivitySubcomponentImpl implements ActivityBindingModule_CreatePostEvaluationActivity.PostEvaluationActivitySubcomponent {

        private ABM_CPEA_PostEvaluationActivitySubcomponentImpl(PostEvaluationActivity instance) {}



        @Override
        public void inject(PostEvaluationActivity activity) {
            injectPostEvaluationActivity(activity);
        }

        private PostEvaluationActivity injectPostEvaluationActivity(PostEvaluationActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            PostEvaluationActivity_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
            return instance;
        }
    }

    private final class StoriesActivitySubcomponentFactory implements ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent create(StoriesActivity instance) {
            Preconditions.checkNotNull(instance);
            return new StoriesActivitySubcomponentImpl(instance);
        }
    }

    private final class StoriesActivitySubcomponentImpl implements ActivityBindingModule_StoriesActivity.StoriesActivitySubcomponent {

        private StoriesActivitySubcomponentImpl(StoriesActivity instance) {}



        @Override
        public void inject(StoriesActivity activity) {
            injectStoriesActivity(activity);
        }

        /**
         * This activity gets a MediaUtil instead of a presenter, in addition to the base
         * PrefManager.
         */
        private StoriesActivity injectStoriesActivity(StoriesActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            StoriesActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
            return instance;
        }
    }

    private final class WorkshopSummaryActivitySubcomponentFactory implements ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent create(WorkshopSummaryActivity instance) {
            Preconditions.checkNotNull(instance);
            return new WorkshopSummaryActivitySubcomponentImpl(instance);
        }
    }

    private final class WorkshopSummaryActivitySubcomponentImpl implements ActivityBindingModule_WorkshopSummaryActivity.WorkshopSummaryActivitySubcomponent {

        private WorkshopSummaryActivitySubcomponentImpl(WorkshopSummaryActivity instance) {}



        @Override
        public void inject(WorkshopSummaryActivity activity) {
            injectWorkshopSummaryActivity(activity);
        }

        /**
         * This is the only activity wired to the WorkshopSummaryPresenter provider.
         */
        private WorkshopSummaryActivity injectWorkshopSummaryActivity(WorkshopSummaryActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            WorkshopSummaryActivity_MembersInjector.injectPresenter(instance, provideWorkshopSummaryPresenterProvider.get());
            return instance;
        }
    }

    private final class LessonQuizActivitySubcomponentImpl implements ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent {

        private LessonQuizActivitySubcomponentImpl(LessonQuizActivity instance) {}



        @Override
        public void inject(LessonQuizActivity activity) {
            injectLessonQuizActivity(activity);
        }

        /**
         * PrefManager is set twice, once through the BaseActivity injector and once through this
         * activity's own injector. These are two separate get() calls. The two fields hold the
         * same object only if the provider returns a shared instance.
         */
        private LessonQuizActivity injectLessonQuizActivity(LessonQuizActivity instance) {
            // The base field is set first, then the presenter, then the subclass PrefManager. If
            // any get() throws, the fields after it stay unset.
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            LessonQuizActivity_MembersInjector.injectPresenter(instance, provideLessonQuizPresenterProvider.get());
            LessonQuizActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            return instance;
        }
    }

    private final class CourseAwardActivitySubcomponentImpl implements ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent {

        private CourseAwardActivitySubcomponentImpl(CourseAwardActivity instance) {}



        @Override
        public void inject(CourseAwardActivity activity) {
            injectCourseAwardActivity(activity);
        }

        /**
         * This activity receives the EditProfilePresenter provider's object as its presenter, not
         * a presenter named after the activity.
         */
        private CourseAwardActivity injectCourseAwardActivity(CourseAwardActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            CourseAwardActivity_MembersInjector.injectPresenter(instance, provideEditProfilePresenterProvider.get());
            return instance;
        }
    }

    /**
     * The factory is declared after its subcomponent here. Declaration order of inner classes has
     * no effect on behaviour.
     */
    private final class CourseAwardActivitySubcomponentFactory implements ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_CourseAwardActivity.CourseAwardActivitySubcomponent create(CourseAwardActivity instance) {
            Preconditions.checkNotNull(instance);
            return new CourseAwardActivitySubcomponentImpl(instance);
        }
    }

    private final class ClimateMapActivitySubcomponentFactory implements ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent create(ClimateMapActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ClimateMapActivitySubcomponentImpl(instance);
        }
    }

    private final class ClimateMapActivitySubcomponentImpl implements ActivityBindingModule_ClimateMapActivity.ClimateMapActivitySubcomponent {

        private ClimateMapActivitySubcomponentImpl(ClimateMapActivity instance) {}



        @Override
        public void inject(ClimateMapActivity activity) {
            injectClimateMapActivity(activity);
        }

        /**
         * Four fields are filled in order: base PrefManager, subclass PrefManager, MediaUtil, then
         * presenter. As with the lesson quiz, the two PrefManager fields come from separate get()
         * calls.
         */
        private ClimateMapActivity injectClimateMapActivity(ClimateMapActivity instance) {
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            ClimateMapActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            ClimateMapActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
            // The ClimateMapPresenter provider is also used by AdaptationLevelActivity. Both
            // activities depend on how that provider is bound.
            ClimateMapActivity_MembersInjector.injectPresenter(instance, provideClimateMapPresenterProvider.get());
            return instance;
        }
    }

    private final class AdaptationLevelActivitySubcomponentFactory implements ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent create(AdaptationLevelActivity instance) {
            Preconditions.checkNotNull(instance);
            return new AdaptationLevelActivitySubcomponentImpl(instance);
        }
    }

    private final class AdaptationLevelActivitySubcomponentImpl implements ActivityBindingModule_AdaptationLevelActivity.AdaptationLevelActivitySubcomponent {

        private AdaptationLevelActivitySubcomponentImpl(AdaptationLevelActivity instance) {}



        @Override
        public void inject(AdaptationLevelActivity activity) {
            injectAdaptationLevelActivity(activity);
        }

        /**
         * Same fields as the climate map activity, but the presenter is set before MediaUtil. If
         * the MediaUtil provider throws, the presenter is already in place and MediaUtil is not.
         */
        private AdaptationLevelActivity injectAdaptationLevelActivity(AdaptationLevelActivity instance) {
            // The base and subclass PrefManager fields come from two get() calls and match only if
            // the provider returns one shared instance.
            BaseActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            AdaptationLevelActivity_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
            AdaptationLevelActivity_MembersInjector.injectPresenter(instance, provideClimateMapPresenterProvider.get());
            AdaptationLevelActivity_MembersInjector.injectMediaUtil(instance, provideMediaUtilProvider.get());
            return instance;
        }
    }

}
