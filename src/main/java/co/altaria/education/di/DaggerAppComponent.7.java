package co.altaria.education.di;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.di.modules.FragmentBindingModule_AppsFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseCategoryFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseHomeFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CourseMyCoursesFragment;
import co.altaria.education.di.modules.FragmentBindingModule_CropCalendarFragment;
import co.altaria.education.di.modules.FragmentBindingModule_FarmerListFragment;
import co.altaria.education.di.modules.FragmentBindingModule_HistoryListFragment;
import co.altaria.education.di.modules.FragmentBindingModule_ImagesFragment;
import co.altaria.education.di.modules.FragmentBindingModule_InfestationFragment;
import co.altaria.education.di.modules.FragmentBindingModule_MoreFragment;
import co.altaria.education.di.modules.FragmentBindingModule_ProfileFragment;
import co.altaria.education.di.modules.FragmentBindingModule_SignatureFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WeatherForecastFragment;
import co.altaria.education.di.modules.FragmentBindingModule_WorkshopAttendanceFragment;
import co.altaria.education.ui.approvedinput.order.HistoryListFragment;
import co.altaria.education.ui.approvedinput.order.HistoryListFragment_MembersInjector;
import co.altaria.education.ui.approvedinput.order.HistoryListPresenter;
import co.altaria.education.ui.base.BaseFragment_MembersInjector;
import co.altaria.education.ui.course.category.CourseCategoryFragment;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.home.CourseHomeFragment;
import co.altaria.education.ui.course.mycourses.CourseMyCoursesFragment;
import co.altaria.education.ui.course.mycourses.CourseMyCoursesFragment_MembersInjector;
import co.altaria.education.ui.cropinformation.weather.CropCalendarFragment;
import co.altaria.education.ui.cropinformation.weather.WeatherForecastFragment;
import co.altaria.education.ui.cropinformation.weather.WeatherForecastFragment_MembersInjector;
import co.altaria.education.ui.main.apps.AppsFragment;
import co.altaria.education.ui.main.apps.AppsFragment_MembersInjector;
import co.altaria.education.ui.main.infestation.InfestationFragment;
import co.altaria.education.ui.main.more.MoreFragment;
import co.altaria.education.ui.main.more.MoreFragment_MembersInjector;
import co.altaria.education.ui.main.profile.ProfileFragment;
import co.altaria.education.ui.main.profile.ProfileFragment_MembersInjector;
import co.altaria.education.ui.main.profile.ProfilePresenter;
import co.altaria.education.ui.main.workshop.farmer.ui.main.FarmerListFragment;
import co.altaria.education.ui.main.workshop.farmer.ui.main.FarmerListFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesFragment;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureFragment;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceFragment;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceFragment_MembersInjector;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendancePresenter;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component wiring: nested subcomponent implementations and factories for
 * several fragments, each injecting its members from the shared providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every nested subcomponent reads these providers when its inject method runs, not when it is
   * created. Each one must therefore be assigned before the first fragment is injected, or that
   * call fails with a NullPointerException. Each get() call may return a fresh object or a shared
   * one, depending on how the binding is scoped.
   */
  private Provider<CoursePresenter> coursePresenterProvider;
  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<HistoryListPresenter> provideHistoryListPresenterProvider;
  private Provider<ManageWorkshopPresenter> provideManageWorkshopPresenterProvider;
  private Provider<co.altaria.education.ui.main.more.MorePresenter> provideMorePresenterProvider;
  private Provider<PrefManager> providePrefManagerProvider;
  private Provider<ProfilePresenter> provideProfilePresenterProvider;
  private Provider<WorkshopAttendancePresenter> provideWorkshopAttendancePresenterProvider;

  /**
   * Factory for the workshop attendance subcomponent. The fragment is checked for null here, so a
   * bad argument fails before any subcomponent exists.
   */
  private final class WorkshopAttendanceFragmentSubcomponentFactory
      implements FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent create(
        WorkshopAttendanceFragment fragment) {
      // Throws NullPointerException on a null fragment. Beyond that check, the fragment is passed
      // on but not kept.
      Preconditions.checkNotNull(fragment);
      return new WorkshopAttendanceFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * This subcomponent keeps no per-fragment state. It is a non-static inner class, so it can read
   * the enclosing component's providers directly.
   */
  private final class WorkshopAttendanceFragmentSubcomponentImpl
      implements FragmentBindingModule_WorkshopAttendanceFragment.WorkshopAttendanceFragmentSubcomponent {
    /**
     * The fragment argument is deliberately ignored. Only the instance later passed to inject
     * receives members.
     */
    private WorkshopAttendanceFragmentSubcomponentImpl(WorkshopAttendanceFragment fragment) {

    }

    @Override
    public void inject(WorkshopAttendanceFragment fragment) {
      injectWorkshopAttendanceFragment(fragment);
    }

    /**
     * Base-class members go in before subclass members, so the prefManager field from the base
     * fragment is already set when the subclass fields are assigned.
     */
    private WorkshopAttendanceFragment injectWorkshopAttendanceFragment(
        WorkshopAttendanceFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      // This uses the same presenter provider as the farmer list fragment. Whether both fragments
      // share one presenter object depends on that binding's scope.
      WorkshopAttendanceFragment_MembersInjector.injectPresenter(instance, provideWorkshopAttendancePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the signature subcomponent. It follows the same null check and creation pattern as
   * the other factories.
   */
  private final class SignatureFragmentSubcomponentFactory
      implements FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent create(
        SignatureFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SignatureFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the signature fragment from the shared providers.
   */
  private final class SignatureFragmentSubcomponentImpl
      implements FragmentBindingModule_SignatureFragment.SignatureFragmentSubcomponent {
    private SignatureFragmentSubcomponentImpl(SignatureFragment fragment) {

    }

    @Override
    public void inject(SignatureFragment fragment) {
      injectSignatureFragment(fragment);
    }

    private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      // This uses the same presenter provider as the images fragment, so any change to that
      // binding affects both screens.
      SignatureFragment_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the images subcomponent. It rejects a null fragment before creating anything.
   */
  private final class ImagesFragmentSubcomponentFactory
      implements FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent create(
        ImagesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ImagesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the images fragment from the shared providers.
   */
  private final class ImagesFragmentSubcomponentImpl
      implements FragmentBindingModule_ImagesFragment.ImagesFragmentSubcomponent {
    private ImagesFragmentSubcomponentImpl(ImagesFragment fragment) {

    }

    @Override
    public void inject(ImagesFragment fragment) {
      injectImagesFragment(fragment);
    }

    private ImagesFragment injectImagesFragment(ImagesFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ImagesFragment_MembersInjector.injectPresenter(instance, provideManageWorkshopPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the farmer list subcomponent. It rejects a null fragment before creating anything.
   */
  private final class FarmerListFragmentSubcomponentFactory
      implements FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent create(
        FarmerListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FarmerListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the farmer list fragment from the shared providers.
   */
  private final class FarmerListFragmentSubcomponentImpl
      implements FragmentBindingModule_FarmerListFragment.FarmerListFragmentSubcomponent {
    private FarmerListFragmentSubcomponentImpl(FarmerListFragment fragment) {

    }

    @Override
    public void inject(FarmerListFragment fragment) {
      injectFarmerListFragment(fragment);
    }

    private FarmerListFragment injectFarmerListFragment(FarmerListFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      // The presenter type here is the workshop attendance one, not a farmer-list-specific
      // presenter.
      FarmerListFragment_MembersInjector.injectPresenter(instance, provideWorkshopAttendancePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the my-courses subcomponent. It rejects a null fragment before creating anything.
   */
  private final class CourseMyCoursesFragmentSubcomponentFactory
      implements FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent create(
        CourseMyCoursesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CourseMyCoursesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the my-courses fragment from the shared providers.
   */
  private final class CourseMyCoursesFragmentSubcomponentImpl
      implements FragmentBindingModule_CourseMyCoursesFragment.CourseMyCoursesFragmentSubcomponent {
    private CourseMyCoursesFragmentSubcomponentImpl(CourseMyCoursesFragment fragment) {

    }

    @Override
    public void inject(CourseMyCoursesFragment fragment) {
      injectCourseMyCoursesFragment(fragment);
    }

    private CourseMyCoursesFragment injectCourseMyCoursesFragment(
        CourseMyCoursesFragment instance) {
      // The base-class member is injected first. The fragment's own members, the presenter and its
      // own prefManager, follow.
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      CourseMyCoursesFragment_MembersInjector.injectPresenter(instance, coursePresenterProvider.get());
      // This is a second, separate get() call, distinct from the one for the base-class field.
      // Both fields hold the same object only if the PrefManager binding is scoped.
      CourseMyCoursesFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the course home subcomponent. It rejects a null fragment before creating anything.
   */
  private final class CourseHomeFragmentSubcomponentFactory
      implements FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent create(
        CourseHomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CourseHomeFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * This fragment receives only the base-class prefManager. It has no members of its own to fill.
   */
  private final class CourseHomeFragmentSubcomponentImpl
      implements FragmentBindingModule_CourseHomeFragment.CourseHomeFragmentSubcomponent {
    private CourseHomeFragmentSubcomponentImpl(CourseHomeFragment fragment) {

    }

    @Override
    public void inject(CourseHomeFragment fragment) {
      injectCourseHomeFragment(fragment);
    }

    private CourseHomeFragment injectCourseHomeFragment(CourseHomeFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the course category subcomponent. It rejects a null fragment before creating
   * anything.
   */
  private final class CourseCategoryFragmentSubcomponentFactory
      implements FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent create(
        CourseCategoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CourseCategoryFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * This fragment receives only the base-class prefManager, even though a CoursePresenter provider
   * exists on the component.
   */
  private final class CourseCategoryFragmentSubcomponentImpl
      implements FragmentBindingModule_CourseCategoryFragment.CourseCategoryFragmentSubcomponent {
    private CourseCategoryFragmentSubcomponentImpl(CourseCategoryFragment fragment) {

    }

    @Override
    public void inject(CourseCategoryFragment fragment) {
      injectCourseCategoryFragment(fragment);
    }

    private CourseCategoryFragment injectCourseCategoryFragment(CourseCategoryFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the history list subcomponent. It rejects a null fragment before creating
   * anything.
   */
  private final class HistoryListFragmentSubcomponentFactory
      implements FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent create(
        HistoryListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HistoryListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the history list fragment from the shared providers.
   */
  private final class HistoryListFragmentSubcomponentImpl
      implements FragmentBindingModule_HistoryListFragment.HistoryListFragmentSubcomponent {
    private HistoryListFragmentSubcomponentImpl(HistoryListFragment fragment) {

    }

    @Override
    public void inject(HistoryListFragment fragment) {
      injectHistoryListFragment(fragment);
    }

    private HistoryListFragment injectHistoryListFragment(HistoryListFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      HistoryListFragment_MembersInjector.injectPresenter(instance, provideHistoryListPresenterProvider.get());
      // The Gson instance comes from the same provider used by the weather forecast fragment.
      HistoryListFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the crop calendar subcomponent. It rejects a null fragment before creating
   * anything.
   */
  private final class CropCalendarFragmentSubcomponentFactory
      implements FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent create(
        CropCalendarFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CropCalendarFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * This fragment receives only the base-class prefManager.
   */
  private final class CropCalendarFragmentSubcomponentImpl
      implements FragmentBindingModule_CropCalendarFragment.CropCalendarFragmentSubcomponent {
    private CropCalendarFragmentSubcomponentImpl(CropCalendarFragment fragment) {

    }

    @Override
    public void inject(CropCalendarFragment fragment) {
      injectCropCalendarFragment(fragment);
    }

    private CropCalendarFragment injectCropCalendarFragment(CropCalendarFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the weather forecast subcomponent. It rejects a null fragment before creating
   * anything.
   */
  private final class WeatherForecastFragmentSubcomponentFactory
      implements FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent create(
        WeatherForecastFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WeatherForecastFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the weather forecast fragment. It receives a Gson but no
   * presenter.
   */
  private final class WeatherForecastFragmentSubcomponentImpl
      implements FragmentBindingModule_WeatherForecastFragment.WeatherForecastFragmentSubcomponent {
    private WeatherForecastFragmentSubcomponentImpl(WeatherForecastFragment fragment) {

    }

    @Override
    public void inject(WeatherForecastFragment fragment) {
      injectWeatherForecastFragment(fragment);
    }

    private WeatherForecastFragment injectWeatherForecastFragment(
        WeatherForecastFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      WeatherForecastFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the apps subcomponent. It rejects a null fragment before creating anything.
   */
  private final class AppsFragmentSubcomponentFactory
      implements FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent create(AppsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AppsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the apps fragment from the shared providers.
   */
  private final class AppsFragmentSubcomponentImpl
      implements FragmentBindingModule_AppsFragment.AppsFragmentSubcomponent {
    private AppsFragmentSubcomponentImpl(AppsFragment fragment) {

    }

    @Override
    public void inject(AppsFragment fragment) {
      injectAppsFragment(fragment);
    }

    private AppsFragment injectAppsFragment(AppsFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      // The fragment declares its own prefManager member besides the base-class one. Each is
      // filled by its own get() call, so the two are the same object only under a scoped binding.
      AppsFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the profile subcomponent. It rejects a null fragment before creating anything.
   */
  private final class ProfileFragmentSubcomponentFactory
      implements FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent create(
        ProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the profile fragment from the shared providers.
   */
  private final class ProfileFragmentSubcomponentImpl
      implements FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {

    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      ProfileFragment_MembersInjector.injectPresenter(instance, provideProfilePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the more subcomponent. It rejects a null fragment before creating anything.
   */
  private final class MoreFragmentSubcomponentFactory
      implements FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent.Factory {
    @Override
    public FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent create(MoreFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MoreFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless subcomponent that injects the more fragment from the shared providers.
   */
  private final class MoreFragmentSubcomponentImpl
      implements FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent {
    private MoreFragmentSubcomponentImpl(MoreFragment fragment) {

    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      BaseFragment_MembersInjector.injectPrefManager(instance, providePrefManagerProvider.get());
      MoreFragment_MembersInjector.injectPresenter(instance, provideMorePresenterProvider.get());
      // The sign-in client is resolved when inject runs. Its provider must therefore be ready by
      // the time this fragment is injected, not merely when the component is built.
      MoreFragment_MembersInjector.injectGoogleSignInClient(instance, provideGoogleSignInClientProvider.get());
      return instance;
    }
  }

  private final class InfestationFragmentSubcomponentImpl
      implements FragmentBindingModule_InfestationFragment.InfestationFragmentSubcomponent {
    private InfestationFragmentSubcomponentImpl(InfestationFragment fragment) {

    }

    @Override
    public void inject(InfestationFragment fragment) {
      injectInfestationFragment(fragment);
    }

  }
}
