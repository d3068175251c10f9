package co.altaria.education.di;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.di.modules.ActivityBindingModule_ApprovedInputCartActivity;
import co.altaria.education.di.modules.ActivityBindingModule_AttendanceActivity;
import co.altaria.education.di.modules.ActivityBindingModule_CropInfoActivity;
import co.altaria.education.di.modules.ActivityBindingModule_EditProfileActivity;
import co.altaria.education.di.modules.ActivityBindingModule_GameLeaderBoardActivity;
import co.altaria.education.di.modules.ActivityBindingModule_ImageViewerActivity;
import co.altaria.education.di.modules.ActivityBindingModule_LeaderBoardActivity;
import co.altaria.education.di.modules.ActivityBindingModule_OrderHistoryActivity;
import co.altaria.education.di.modules.ActivityBindingModule_PostEvaluationActivity;
import co.altaria.education.di.modules.ActivityBindingModule_SettingsActivity;
import co.altaria.education.di.modules.ActivityBindingModule_UserProfileActivity;
import co.altaria.education.di.modules.ActivityBindingModule_WeatherActivity;
import co.altaria.education.di.modules.ActivityBindingModule_WorkshopArchiveActivity;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartActivity;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartActivity_MembersInjector;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartPresenter;
import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;
import co.altaria.education.ui.article.ImageViewerActivity;
import co.altaria.education.ui.article.ImageViewerActivity_MembersInjector;
import co.altaria.education.ui.base.BaseActivity_MembersInjector;
import co.altaria.education.ui.cropinformation.CropInfoActivity;
import co.altaria.education.ui.cropinformation.CropInfoActivity_MembersInjector;
import co.altaria.education.ui.cropinformation.CropInfoPresenter;
import co.altaria.education.ui.cropinformation.weather.WeatherActivity;
import co.altaria.education.ui.cropinformation.weather.WeatherActivity_MembersInjector;
import co.altaria.education.ui.cropinformation.weather.WeatherPresenter;
import co.altaria.education.ui.editprofile.EditProfileActivity;
import co.altaria.education.ui.game.GameLeaderBoardActivity;
import co.altaria.education.ui.game.GameLeaderBoardActivity_MembersInjector;
import co.altaria.education.ui.game.GameLeaderBoardPresenter;
import co.altaria.education.ui.leaderboard.LeaderBoardActivity;
import co.altaria.education.ui.leaderboard.LeaderBoardActivity_MembersInjector;
import co.altaria.education.ui.leaderboard.LeaderboardPresenter;
import co.altaria.education.ui.main.workshop.archive.WorkshopArchiveActivity;
import co.altaria.education.ui.main.workshop.archive.WorkshopArchiveActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationPresenter;
import co.altaria.education.ui.main.workshop.userprofile.UserProfileActivity;
import co.altaria.education.ui.main.workshop.userprofile.UserProfileActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.userprofile.UserProfilePresenter;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceActivity;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceActivity_MembersInjector;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendancePresenter;
import co.altaria.education.ui.settings.SettingsActivity;
import co.altaria.education.ui.settings.SettingsActivity_MembersInjector;
import co.altaria.education.ui.settings.SettingsPresenter;
import co.altaria.education.util.MediaUtil;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component that fills the injected fields of each activity listed here. Each activity has a
 * pair of inner classes: a Factory that checks its argument and a SubcomponentImpl that does the
 * injection. Both are non-static inner classes, so they read the provider fields below from the
 * enclosing instance rather than holding their own.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These fields are not final, so each must be assigned before any subcomponent's inject runs.
   * Calling get() on one that is still null throws a NullPointerException in the middle of
   * injection, leaving the activity partly filled.
   */
  private Provider<ApprovedInputCartPresenter> provideApprovedInputCartPresenterProvider;

  private Provider<CropInfoPresenter> provideCropInfoPresenterProvider;

  private Provider<LeaderboardPresenter> provideLeaderBoardPresenterProvider;

  private Provider<GameLeaderBoardPresenter> provideGameLeaderBoardPresenterProvider;

  private Provider<MediaUtil> provideMediaUtilProvider;

  private Provider<PostEvaluationPresenter> providePostEvaluationPresenterProvider;

  private Provider<UserProfilePresenter> provideUserProfilePresenterProvider;

  private Provider<WorkshopAttendancePresenter> provideWorkshopAttendancePresenterProvider;

  private Provider<SettingsPresenter> provideSettingsPresenterProvider;

  private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

  private Provider<CallbackManager> provideCallbackManagerProvider;

  private Provider<PrefManager> providePrefManagerProvider;

  private Provider<WeatherPresenter> weatherPresenterProvider;

  private final class ImageViewerActivitySubcomponentImpl
      implements ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent {
    private ImageViewerActivitySubcomponentImpl(ImageViewerActivity activity) {}

    @Override
    public void inject(ImageViewerActivity activity) {
      injectImageViewerActivity(activity);
    }

    /**
     * Base-class members are set before the activity's own, so the inherited PrefManager is
     * already in place when subclass fields are written. The same order holds in every inject
     * method in this class, and new members should keep it.
     */
    private ImageViewerActivity injectImageViewerActivity(
        ImageViewerActivity imageViewerActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          imageViewerActivity, providePrefManagerProvider.get());
      // MediaUtil is injected after PrefManager. Both come from component-wide providers, not from
      // the activity.
      ImageViewerActivity_MembersInjector.injectMediaUtil(
          imageViewerActivity, provideMediaUtilProvider.get());
      return imageViewerActivity;
    }
  }

  /**
   * Creates the ImageViewerActivity subcomponent. It is stateless, so one instance can serve any
   * number of create calls.
   */
  private final class ImageViewerActivitySubcomponentFactory
      implements ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_ImageViewerActivity.ImageViewerActivitySubcomponent create(
        ImageViewerActivity activity) {
      // Fails fast with a NullPointerException on a null activity, so no subcomponent is ever
      // built for a missing instance. The same check guards every factory in this class.
      Preconditions.checkNotNull(activity);
      return new ImageViewerActivitySubcomponentImpl(activity);
    }
  }

  private final class OrderHistoryActivitySubcomponentImpl
      implements ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent {
    private OrderHistoryActivitySubcomponentImpl(OrderHistoryActivity activity) {}

    @Override
    public void inject(OrderHistoryActivity activity) {
      injectOrderHistoryActivity(activity);
    }

    private OrderHistoryActivity injectOrderHistoryActivity(
        OrderHistoryActivity orderHistoryActivity) {
      // OrderHistoryActivity has no member of its own to inject; only the inherited PrefManager is
      // set.
      BaseActivity_MembersInjector.injectPrefManager(
          orderHistoryActivity, providePrefManagerProvider.get());
      return orderHistoryActivity;
    }
  }

  private final class OrderHistoryActivitySubcomponentFactory
      implements ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_OrderHistoryActivity.OrderHistoryActivitySubcomponent create(
        OrderHistoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OrderHistoryActivitySubcomponentImpl(activity);
    }
  }

  private final class ApprovedInputCartActivitySubcomponentImpl
      implements ActivityBindingModule_ApprovedInputCartActivity
          .ApprovedInputCartActivitySubcomponent {
    private ApprovedInputCartActivitySubcomponentImpl(ApprovedInputCartActivity activity) {}

    @Override
    public void inject(ApprovedInputCartActivity activity) {
      injectApprovedInputCartActivity(activity);
    }

    private ApprovedInputCartActivity injectApprovedInputCartActivity(
        ApprovedInputCartActivity approvedInputCartActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          approvedInputCartActivity, providePrefManagerProvider.get());
      // The cart presenter is set after PrefManager, so the presenter field is still null while
      // base-class members are being written.
      ApprovedInputCartActivity_MembersInjector.injectPresenter(
          approvedInputCartActivity, provideApprovedInputCartPresenterProvider.get());
      return approvedInputCartActivity;
    }
  }

  private final class ApprovedInputCartActivitySubcomponentFactory
      implements ActivityBindingModule_ApprovedInputCartActivity
          .ApprovedInputCartActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ApprovedInputCartActivity.ApprovedInputCartActivitySubcomponent
        create(ApprovedInputCartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ApprovedInputCartActivitySubcomponentImpl(activity);
    }
  }

  private final class WeatherActivitySubcomponentImpl
      implements ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent {
    private WeatherActivitySubcomponentImpl(WeatherActivity activity) {}

    @Override
    public void inject(WeatherActivity activity) {
      injectWeatherActivity(activity);
    }

    private WeatherActivity injectWeatherActivity(WeatherActivity weatherActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          weatherActivity, providePrefManagerProvider.get());
      // This provider field uses a different naming pattern from the others but is read the same
      // way. A get() is made once per injection.
      WeatherActivity_MembersInjector.injectPresenter(
          weatherActivity, weatherPresenterProvider.get());
      return weatherActivity;
    }
  }

  private final class WeatherActivitySubcomponentFactory
      implements ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_WeatherActivity.WeatherActivitySubcomponent create(
        WeatherActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WeatherActivitySubcomponentImpl(activity);
    }
  }

  private final class LeaderBoardActivitySubcomponentImpl
      implements ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent {
    private LeaderBoardActivitySubcomponentImpl(LeaderBoardActivity activity) {}

    @Override
    public void inject(LeaderBoardActivity activity) {
      injectLeaderBoardActivity(activity);
    }

    /**
     * The order here is base-class PrefManager, then presenter, then the activity's own
     * PrefManager field.
     */
    private LeaderBoardActivity injectLeaderBoardActivity(LeaderBoardActivity leaderBoardActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          leaderBoardActivity, providePrefManagerProvider.get());
      LeaderBoardActivity_MembersInjector.injectPresenter(
          leaderBoardActivity, provideLeaderBoardPresenterProvider.get());
      // This activity receives PrefManager twice: first through the base-class injector, then
      // through its own injector. Each call asks the provider again, so whether both fields end up
      // with the same instance depends on how that provider is scoped. If the provider is changed
      // to hand out fresh objects, the two fields will diverge.
      LeaderBoardActivity_MembersInjector.injectPrefManager(
          leaderBoardActivity, providePrefManagerProvider.get());
      return leaderBoardActivity;
    }
  }

  private final class LeaderBoardActivitySubcomponentFactory
      implements ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_LeaderBoardActivity.LeaderBoardActivitySubcomponent create(
        LeaderBoardActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LeaderBoardActivitySubcomponentImpl(activity);
    }
  }

  private final class GameLeaderBoardActivitySubcomponentImpl
      implements ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent {
    private GameLeaderBoardActivitySubcomponentImpl(GameLeaderBoardActivity activity) {}

    @Override
    public void inject(GameLeaderBoardActivity activity) {
      injectGameLeaderBoardActivity(activity);
    }

    private GameLeaderBoardActivity injectGameLeaderBoardActivity(
        GameLeaderBoardActivity gameLeaderBoardActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          gameLeaderBoardActivity, providePrefManagerProvider.get());
      // Game leaderboard gets its own presenter provider, separate from the one used for
      // LeaderBoardActivity.
      GameLeaderBoardActivity_MembersInjector.injectPresenter(
          gameLeaderBoardActivity, provideGameLeaderBoardPresenterProvider.get());
      return gameLeaderBoardActivity;
    }
  }

  private final class GameLeaderBoardActivitySubcomponentFactory
      implements ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_GameLeaderBoardActivity.GameLeaderBoardActivitySubcomponent create(
        GameLeaderBoardActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GameLeaderBoardActivitySubcomponentImpl(activity);
    }
  }

  private final class WorkshopArchiveActivitySubcomponentImpl
      implements ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent {
    private WorkshopArchiveActivitySubcomponentImpl(WorkshopArchiveActivity activity) {}

    @Override
    public void inject(WorkshopArchiveActivity activity) {
      injectWorkshopArchiveActivity(activity);
    }

    private WorkshopArchiveActivity injectWorkshopArchiveActivity(
        WorkshopArchiveActivity workshopArchiveActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          workshopArchiveActivity, providePrefManagerProvider.get());
      // The presenter comes from the enclosing component's getWorkshopPresenter() method, not from
      // a stored provider field. It is therefore obtained anew on every injection, as whatever
      // that method returns.
      WorkshopArchiveActivity_MembersInjector.injectPresenter(
          workshopArchiveActivity, DaggerAppComponent.this.getWorkshopPresenter());
      return workshopArchiveActivity;
    }
  }

  private final class WorkshopArchiveActivitySubcomponentFactory
      implements ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_WorkshopArchiveActivity.WorkshopArchiveActivitySubcomponent create(
        WorkshopArchiveActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkshopArchiveActivitySubcomponentImpl(activity);
    }
  }

  private final class ABM_PEA_PostEvaluationActivitySubcomponentImpl
      implements ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent {
    private ABM_PEA_PostEvaluationActivitySubcomponentImpl(
        co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity activity) {}

    @Override
    public void inject(co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity activity) {
      injectPostEvaluationActivity(activity);
    }

    private co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity
        injectPostEvaluationActivity(
            co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity
                postEvaluationActivity) {
      // The PostEvaluationActivity type is referenced by its fully qualified name throughout this
      // subcomponent and its factory. Any rename has to be made in all of those places.
      BaseActivity_MembersInjector.injectPrefManager(
          postEvaluationActivity, providePrefManagerProvider.get());
      co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity_MembersInjector
          .injectPresenter(postEvaluationActivity, providePostEvaluationPresenterProvider.get());
      return postEvaluationActivity;
    }
  }

  private final class ABM_PEA_PostEvaluationActivitySubcomponentFactory
      implements ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_PostEvaluationActivity.PostEvaluationActivitySubcomponent create(
        co.altaria.education.ui.main.workshop.postevaluation.PostEvaluationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ABM_PEA_PostEvaluationActivitySubcomponentImpl(activity);
    }
  }

  private final class UserProfileActivitySubcomponentImpl
      implements ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent {
    private UserProfileActivitySubcomponentImpl(UserProfileActivity activity) {}

    @Override
    public void inject(UserProfileActivity activity) {
      injectUserProfileActivity(activity);
    }

    private UserProfileActivity injectUserProfileActivity(
        UserProfileActivity userProfileActivity) {
      // Unlike the other activities here, this one gets no BaseActivity_MembersInjector call, so
      // only the presenter is set by this path. If its base-class PrefManager is needed, the call
      // must be added before the presenter, as in the other activities.
      UserProfileActivity_MembersInjector.injectPresenter(
          userProfileActivity, provideUserProfilePresenterProvider.get());
      return userProfileActivity;
    }
  }

  private final class UserProfileActivitySubcomponentFactory
      implements ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_UserProfileActivity.UserProfileActivitySubcomponent create(
        UserProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserProfileActivitySubcomponentImpl(activity);
    }
  }

  private final class WorkshopAttendanceActivitySubcomponentImpl
      implements ActivityBindingModule_AttendanceActivity
          .WorkshopAttendanceActivitySubcomponent {
    private WorkshopAttendanceActivitySubcomponentImpl(WorkshopAttendanceActivity activity) {}

    @Override
    public void inject(WorkshopAttendanceActivity activity) {
      injectWorkshopAttendanceActivity(activity);
    }

    private WorkshopAttendanceActivity injectWorkshopAttendanceActivity(
        WorkshopAttendanceActivity workshopAttendanceActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          workshopAttendanceActivity, providePrefManagerProvider.get());
      // The attendance presenter comes from provideWorkshopAttendancePresenterProvider, while the
      // archive screen's presenter comes from getWorkshopPresenter(). The two screens do not share
      // a provider field.
      WorkshopAttendanceActivity_MembersInjector.injectPresenter(
          workshopAttendanceActivity, provideWorkshopAttendancePresenterProvider.get());
      return workshopAttendanceActivity;
    }
  }

  private final class WorkshopAttendanceActivitySubcomponentFactory
      implements ActivityBindingModule_AttendanceActivity
          .WorkshopAttendanceActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_AttendanceActivity.WorkshopAttendanceActivitySubcomponent
        create(WorkshopAttendanceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkshopAttendanceActivitySubcomponentImpl(activity);
    }
  }

  private final class CropInfoActivitySubcomponentImpl
      implements ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent {
    private CropInfoActivitySubcomponentImpl(CropInfoActivity activity) {}

    @Override
    public void inject(CropInfoActivity activity) {
      injectCropInfoActivity(activity);
    }

    private CropInfoActivity injectCropInfoActivity(CropInfoActivity cropInfoActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          cropInfoActivity, providePrefManagerProvider.get());
      // The presenter is set before MediaUtil. Both are written only after the base-class
      // PrefManager.
      CropInfoActivity_MembersInjector.injectPresenter(
          cropInfoActivity, provideCropInfoPresenterProvider.get());
      CropInfoActivity_MembersInjector.injectMediaUtil(
          cropInfoActivity, provideMediaUtilProvider.get());
      return cropInfoActivity;
    }
  }

  private final class CropInfoActivitySubcomponentFactory
      implements ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_CropInfoActivity.CropInfoActivitySubcomponent create(
        CropInfoActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CropInfoActivitySubcomponentImpl(activity);
    }
  }

  private final class SettingsActivitySubcomponentImpl
      implements ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {}

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Settings is the only activity here with four injected members. Adding one means updating
     * this method and the matching members injector together.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity settingsActivity) {
      BaseActivity_MembersInjector.injectPrefManager(
          settingsActivity, providePrefManagerProvider.get());
      SettingsActivity_MembersInjector.injectPresenter(
          settingsActivity, provideSettingsPresenterProvider.get());
      // The Google sign-in client and the Facebook CallbackManager are injected last, after the
      // presenter. So any code that runs during injection of earlier fields cannot rely on them.
      SettingsActivity_MembersInjector.injectGoogleSignInClient(
          settingsActivity, provideGoogleSignInClientProvider.get());
      SettingsActivity_MembersInjector.injectCallbackManager(
          settingsActivity, provideCallbackManagerProvider.get());
      return settingsActivity;
    }
  }

  private final class SettingsActivitySubcomponentFactory
      implements ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class EditProfileActivitySubcomponentImpl
      implements ActivityBindingModule_EditProfileActivity.EditProfileActivitySubcomponent {
    private EditProfileActivitySubcomponentImpl(EditProfileActivity activity) {}

    @Override
    public void inject(EditProfileActivity activity) {
      injectEditProfileActivity(activity);
    }
  }
}
