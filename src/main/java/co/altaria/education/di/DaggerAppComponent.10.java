package co.altaria.education.di;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.di.modules.ActivityBindingModule_CategoryCoursesActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CourseActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CourseLessonsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_DataFormDetailsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_DataFormsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_FullscreenActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ImageViewerActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LessonDetailsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LessonQuizActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MainCourseActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ManualActivity;
import co.altaria.education.di.modules.ActivityBindingModule_MoreActivity;
import co.altaria.education.di.modules.ActivityBindingModule_NotificationsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_TrainingArticlesActivity;
import co.altaria.education.ui.article.ImageViewerActivity;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.course.category.CourseActivity;
import co.altaria.education.ui.course.category.CourseActivity_MembersInjector;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity_MembersInjector;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesPresenter;
import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity;
import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity_MembersInjector;
import co.altaria.education.ui.course.lessondetails.LessonDetailsPresenter;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity_MembersInjector;
import co.altaria.education.ui.course.lessonlist.CourseLessonsPresenter;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;
import co.altaria.education.ui.editprofile.EditProfilePresenter;
import co.altaria.education.ui.main.explore.MainCourseActivity;
import co.altaria.education.ui.main.explore.MainCourseActivity_MembersInjector;
import co.altaria.education.ui.main.explore.MainCourseListPresenter;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesPresenter;
import co.altaria.education.ui.more.MoreActivity;
import co.altaria.education.ui.more.MoreActivity_MembersInjector;
import co.altaria.education.ui.more.MorePresenter;
import co.altaria.education.ui.more.forms.DataFormDetailsActivity;
import co.altaria.education.ui.more.forms.DataFormDetailsActivity_MembersInjector;
import co.altaria.education.ui.more.forms.DataFormsActivity;
import co.altaria.education.ui.more.forms.DataFormsActivity_MembersInjector;
import co.altaria.education.ui.more.forms.DataFormsPresenter;
import co.altaria.education.ui.more.forms.FullscreenActivity;
import co.altaria.education.ui.more.forms.FullscreenActivity_MembersInjector;
import co.altaria.education.ui.more.notifications.NotificationsActivity;
import co.altaria.education.ui.more.notifications.NotificationsActivity_MembersInjector;
import co.altaria.education.ui.more.notifications.NotificationsPresenter;
import co.altaria.education.ui.settings.ManualActivity;
import co.altaria.education.ui.settings.ManualActivity_MembersInjector;
import co.altaria.education.util.MediaUtil;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires up the app's dependency graph, including the activity subcomponents that inject
 * presenters, preferences and media helpers into individual screens.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every screen's base-class PrefManager comes from this one provider, and some screens also draw
   * a second PrefManager from it for their own field. Each get() is a separate call. Whether those
   * calls return the same object is up to the provider, not to the injectors here.
   */
  private Provider<PrefManager> providePrefManagerProvider;

  /**
   * Consumed only when injecting TrainingArticlesActivity.
   */
  private Provider<MediaUtil> provideMediaUtilProvider;

  private Provider<LessonDetailsPresenter> provideLessonDetailsPresenterProvider;

  private Provider<CourseLessonsPresenter> courseLessonsPresenterProvider;

  private Provider<CategoryCoursesPresenter> categoryCoursesPresenterProvider;

  private Provider<MainCourseListPresenter> mainCourseListPresenterProvider;

  private Provider<CoursePresenter> coursePresenterProvider;

  /**
   * Used only by MoreActivity, which takes it as its main presenter alongside MorePresenter.
   */
  private Provider<EditProfilePresenter> provideEditProfilePresenterProvider;

  /**
   * Used only by MoreActivity, for its second presenter field.
   */
  private Provider<MorePresenter> provideMoreMorePresenterProvider;

  private Provider<NotificationsPresenter> provideNotificationsPresenterProvider;

  /**
   * This one provider backs three screens: DataFormsActivity, DataFormDetailsActivity and
   * FullscreenActivity. Whether they end up sharing a presenter instance depends on the provider,
   * not on these injectors.
   */
  private Provider<DataFormsPresenter> provideDataFormsPresenterProvider;

  private Provider<TrainingArticlesPresenter> provideTrainingArticlesPresenterProvider;

  private final class LessonQuizActivitySubcomponentFactory implements ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LessonQuizActivity.LessonQuizActivitySubcomponent create(
        LessonQuizActivity activity) {
      // A null activity fails here with a NullPointerException before any subcomponent is built.
      // This factory therefore never hands out a subcomponent for a null screen.
      Preconditions.checkNotNull(activity);
      return new LessonQuizActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Each screen has a pair of classes: a factory that rejects a null activity, and a subcomponent
   * whose inject method fills that activity's fields.
   */
  private final class LessonDetailsActivitySubcomponentFactory implements ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent create(
        LessonDetailsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LessonDetailsActivitySubcomponentImpl(activity);
    }
  }

  private final class LessonDetailsActivitySubcomponentImpl implements ActivityBindingModule_LessonDetailsActivity.LessonDetailsActivitySubcomponent {
    /**
     * The activity passed in is not stored. This subcomponent holds no state of its own and pulls
     * everything from the enclosing component's providers at inject time. inject works on whatever
     * instance it is given, not necessarily the one passed here.
     */
    private LessonDetailsActivitySubcomponentImpl(LessonDetailsActivity activity) {
    }

    @Override
    public void inject(LessonDetailsActivity activity) {
      injectLessonDetailsActivity(activity);
    }

    /**
     * Fields are set in a fixed order: the BaseActivity field first, then the subclass's own
     * fields. Any subclass code that runs during injection can therefore already rely on the base
     * PrefManager. The instance is returned for chaining, but inject ignores the result.
     */
    private LessonDetailsActivity injectLessonDetailsActivity(LessonDetailsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      LessonDetailsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideLessonDetailsPresenterProvider.get());
      // LessonDetailsActivity declares its own PrefManager field besides the one in BaseActivity.
      // Both are filled, each from its own get() call.
      LessonDetailsActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class CourseLessonsActivitySubcomponentFactory implements ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent create(
        CourseLessonsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CourseLessonsActivitySubcomponentImpl(activity);
    }
  }

  private final class CourseLessonsActivitySubcomponentImpl implements ActivityBindingModule_CourseLessonsActivity.CourseLessonsActivitySubcomponent {
    private CourseLessonsActivitySubcomponentImpl(CourseLessonsActivity activity) {
    }

    @Override
    public void inject(CourseLessonsActivity activity) {
      injectCourseLessonsActivity(activity);
    }

    private CourseLessonsActivity injectCourseLessonsActivity(CourseLessonsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      CourseLessonsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.courseLessonsPresenterProvider.get());
      // As with lesson details, CourseLessonsActivity gets a PrefManager in both the base field
      // and its own field.
      CourseLessonsActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class CategoryCoursesActivitySubcomponentFactory implements ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent create(
        CategoryCoursesActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CategoryCoursesActivitySubcomponentImpl(activity);
    }
  }

  private final class CategoryCoursesActivitySubcomponentImpl implements ActivityBindingModule_CategoryCoursesActivity.CategoryCoursesActivitySubcomponent {
    private CategoryCoursesActivitySubcomponentImpl(CategoryCoursesActivity activity) {
    }

    @Override
    public void inject(CategoryCoursesActivity activity) {
      injectCategoryCoursesActivity(activity);
    }

    private CategoryCoursesActivity injectCategoryCoursesActivity(CategoryCoursesActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // Unlike CourseLessonsActivity, this screen receives only the base PrefManager and its
      // presenter, with no second PrefManager.
      CategoryCoursesActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.categoryCoursesPresenterProvider.get());
      return instance;
    }
  }

  private final class MainCourseActivitySubcomponentFactory implements ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent create(
        MainCourseActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainCourseActivitySubcomponentImpl(activity);
    }
  }

  private final class MainCourseActivitySubcomponentImpl implements ActivityBindingModule_MainCourseActivity.MainCourseActivitySubcomponent {
    private MainCourseActivitySubcomponentImpl(MainCourseActivity activity) {
    }

    @Override
    public void inject(MainCourseActivity activity) {
      injectMainCourseActivity(activity);
    }

    private MainCourseActivity injectMainCourseActivity(MainCourseActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // MainCourseActivity is filled with MainCourseListPresenter, whose name differs from the
      // activity's.
      MainCourseActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.mainCourseListPresenterProvider.get());
      return instance;
    }
  }

  private final class ManualActivitySubcomponentFactory implements ActivityBindingModule_ManualActivity.ManualActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ManualActivity.ManualActivitySubcomponent create(ManualActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ManualActivitySubcomponentImpl(activity);
    }
  }

  private final class ManualActivitySubcomponentImpl implements ActivityBindingModule_ManualActivity.ManualActivitySubcomponent {
    private ManualActivitySubcomponentImpl(ManualActivity activity) {
    }

    @Override
    public void inject(ManualActivity activity) {
      injectManualActivity(activity);
    }

    private ManualActivity injectManualActivity(ManualActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // ManualActivity takes no presenter. Both of its injected fields are PrefManager, one in the
      // base class and one in ManualActivity itself.
      ManualActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class CourseActivitySubcomponentFactory implements ActivityBindingModule_CourseActivity.CourseActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CourseActivity.CourseActivitySubcomponent create(
        CourseActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CourseActivitySubcomponentImpl(activity);
    }
  }

  private final class CourseActivitySubcomponentImpl implements ActivityBindingModule_CourseActivity.CourseActivitySubcomponent {
    private CourseActivitySubcomponentImpl(CourseActivity activity) {
    }

    @Override
    public void inject(CourseActivity activity) {
      injectCourseActivity(activity);
    }

    private CourseActivity injectCourseActivity(CourseActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      CourseActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.coursePresenterProvider.get());
      // CourseActivity follows the same three-step pattern as the lesson screens: base
      // PrefManager, presenter, then its own PrefManager.
      CourseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      return instance;
    }
  }

  private final class MoreActivitySubcomponentFactory implements ActivityBindingModule_MoreActivity.MoreActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MoreActivity.MoreActivitySubcomponent create(MoreActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MoreActivitySubcomponentImpl(activity);
    }
  }

  private final class MoreActivitySubcomponentImpl implements ActivityBindingModule_MoreActivity.MoreActivitySubcomponent {
    private MoreActivitySubcomponentImpl(MoreActivity activity) {
    }

    @Override
    public void inject(MoreActivity activity) {
      injectMoreActivity(activity);
    }

    private MoreActivity injectMoreActivity(MoreActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // The field filled by injectPresenter on MoreActivity receives an EditProfilePresenter. The
      // MorePresenter goes into a separate field through injectMorePresenter. Keep the two
      // providers paired with these two setters when changing either.
      MoreActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideEditProfilePresenterProvider.get());
      MoreActivity_MembersInjector.injectMorePresenter(instance, DaggerAppComponent.this.provideMoreMorePresenterProvider.get());
      return instance;
    }
  }

  private final class NotificationsActivitySubcomponentFactory implements ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent create(
        NotificationsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NotificationsActivitySubcomponentImpl(activity);
    }
  }

  private final class NotificationsActivitySubcomponentImpl implements ActivityBindingModule_NotificationsActivity.NotificationsActivitySubcomponent {
    private NotificationsActivitySubcomponentImpl(NotificationsActivity activity) {
    }

    @Override
    public void inject(NotificationsActivity activity) {
      injectNotificationsActivity(activity);
    }

    private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // NotificationsActivity gets only the base PrefManager and its presenter.
      NotificationsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideNotificationsPresenterProvider.get());
      return instance;
    }
  }

  private final class DataFormDetailsActivitySubcomponentFactory implements ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent create(
        DataFormDetailsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DataFormDetailsActivitySubcomponentImpl(activity);
    }
  }

  private final class DataFormDetailsActivitySubcomponentImpl implements ActivityBindingModule_DataFormDetailsActivity.DataFormDetailsActivitySubcomponent {
    private DataFormDetailsActivitySubcomponentImpl(DataFormDetailsActivity activity) {
    }

    @Override
    public void inject(DataFormDetailsActivity activity) {
      injectDataFormDetailsActivity(activity);
    }

    private DataFormDetailsActivity injectDataFormDetailsActivity(DataFormDetailsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // The detail screen takes the same DataFormsPresenter type as the list screen, drawn from
      // the same provider.
      DataFormDetailsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideDataFormsPresenterProvider.get());
      return instance;
    }
  }

  private final class FullscreenActivitySubcomponentFactory implements ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent create(
        FullscreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FullscreenActivitySubcomponentImpl(activity);
    }
  }

  private final class FullscreenActivitySubcomponentImpl implements ActivityBindingModule_FullscreenActivity.FullscreenActivitySubcomponent {
    private FullscreenActivitySubcomponentImpl(FullscreenActivity activity) {
    }

    @Override
    public void inject(FullscreenActivity activity) {
      injectFullscreenActivity(activity);
    }

    private FullscreenActivity injectFullscreenActivity(FullscreenActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      // FullscreenActivity also reuses the DataFormsPresenter provider rather than having a
      // presenter type of its own.
      FullscreenActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideDataFormsPresenterProvider.get());
      return instance;
    }
  }

  private final class DataFormsActivitySubcomponentFactory implements ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent create(
        DataFormsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DataFormsActivitySubcomponentImpl(activity);
    }
  }

  private final class DataFormsActivitySubcomponentImpl implements ActivityBindingModule_DataFormsActivity.DataFormsActivitySubcomponent {
    private DataFormsActivitySubcomponentImpl(DataFormsActivity activity) {
    }

    @Override
    public void inject(DataFormsActivity activity) {
      injectDataFormsActivity(activity);
    }

    private DataFormsActivity injectDataFormsActivity(DataFormsActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      DataFormsActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideDataFormsPresenterProvider.get());
      return instance;
    }
  }

  private final class TrainingArticlesActivitySubcomponentFactory implements ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent create(
        TrainingArticlesActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TrainingArticlesActivitySubcomponentImpl(activity);
    }
  }

  private final class TrainingArticlesActivitySubcomponentImpl implements ActivityBindingModule_TrainingArticlesActivity.TrainingArticlesActivitySubcomponent {
    private TrainingArticlesActivitySubcomponentImpl(TrainingArticlesActivity activity) {
    }

    @Override
    public void inject(TrainingArticlesActivity activity) {
      injectTrainingArticlesActivity(activity);
    }

    private TrainingArticlesActivity injectTrainingArticlesActivity(TrainingArticlesActivity instance) {
      BaseActivity_MembersInjector.injectPrefManager(instance, DaggerAppComponent.this.providePrefManagerProvider.get());
      TrainingArticlesActivity_MembersInjector.injectPresenter(instance, DaggerAppComponent.this.provideTrainingArticlesPresenterProvider.get());
      // TrainingArticlesActivity is the only screen here that receives a MediaUtil. It is injected
      // after the presenter, from the component-wide MediaUtil provider.
      TrainingArticlesActivity_MembersInjector.injectMediaUtil(instance, DaggerAppComponent.this.provideMediaUtilProvider.get());
      return instance;
    }
  }

  private final class ImageViewerActivitySubcomponentImpl implements ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent {
    private ImageViewerActivitySubcomponentImpl(ImageViewerActivity activity) {
    }

    @Override
    public void inject(ImageViewerActivity activity) {
      injectImageViewerActivity(activity);
    }
  }
}
