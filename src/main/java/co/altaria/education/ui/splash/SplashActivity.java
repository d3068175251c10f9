/*
 * Drives the loading screen shown after login or on refresh. Once storage permission is granted
 * and any folder migration has run, the presenter fetches categories, articles and crops, then
 * survey data, and the survey callback moves a wave indicator from 1% to 100%. When responses
 * finish, the data is marked loaded, media download may start, and the user goes either to the
 * permission screen or, after a location report, to the main screen. Presenter errors open a retry
 * sheet. Callback errors show an error layout whose retry wipes the survey database and relaunches
 * the screen for surveys only.
 */
package co.altaria.education.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.service.MediaDownloadService;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.ui.permissions.PermissionRequestActivity;
import co.altaria.education.ui.permissions.PermissionRequestContract;
import co.altaria.education.ui.permissions.PermissionsRequestPresenter;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.JalmevioFolderMigrationCallback;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.ServerRequestUtility;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.util.List;

import javax.inject.Inject;

import me.itangqi.waveloadingview.WaveLoadingView;

import timber.log.Timber;

public class SplashActivity extends BaseActivity implements SplashContract.View,
    PermissionRequestContract.View {

  @Inject
  PrefManager prefManager;
  @Inject
  SplashPresenter presenter;

  @Inject
  PermissionsRequestPresenter permissionsRequestPresenter;
  @Inject
  AppExecutors appExecutors;
  @Inject
  MediaUtil mediaUtil;

  @BindView(R.id.progress_bar_splash)
  ProgressBar splashProgressBar;
  @BindView(R.id.waveLoadingView)
  WaveLoadingView mWaveLoadingView;
  @BindView(R.id.container)
  RelativeLayout container;
  @BindView(R.id.error_layout)
  RelativeLayout errorLayout;
  @BindView(R.id.text_download_extra)
  TextView textDownloadExtra;
  @BindView(R.id.text_download_info)
  TextView dataDownloadInfo;
  JalmevioPreferenceManager preferenceManager;

  /**
   * Holds the most recent retry sheet, so its own button can dismiss it and onDestroy can close
   * one that is still showing.
   */
  private BottomSheetDialog bottomSheetDialog;
  /**
   * Chooses the heading text and is passed on by retryDownload to the relaunched screen; it is
   * true when the extra is absent.
   */
  boolean fromLogin;
  /**
   * When false, initialize skips categories, articles and crops and starts straight at surveys;
   * retryDownload always relaunches with it false.
   */
  boolean downloadFromArticles = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Fields are injected first, so every later step, including the base class's onCreate, sees
    // them set.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    enableFullScreen();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    DataBindingUtil.setContentView(this, R.layout.activity_splash);
    ButterKnife.bind(this);
    presenter.attachView(this);
    prefManager.setFirstTimeUse(false);
    permissionsRequestPresenter.attachView(this);
    preferenceManager = new JalmevioPreferenceManager(this);
    // Overwrites this key each time the screen is created, before any download starts.
    preferenceManager.put("PREF_FARMER_COMMUNITIES", "");

    fromLogin = getIntent().getBooleanExtra("from_login", true);
    downloadFromArticles = getIntent().getBooleanExtra("download_from_articles", true);
    textDownloadExtra.setText(
        fromLogin ? R.string.mde_setting_up_your_account : R.string.mde_refreshing_your_account);

    // If write-storage permission is already held, migration starts at once and onCreate returns.
    // Otherwise TedPermission asks for it, and a denial closes the screen.
    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      shouldMigrateData();
      return;
    } else {
      TedPermission.with(this)
          .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
              shouldMigrateData();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
              handlePermissionDenied();
            }
          })
          .check();
    }
    HelperUtil.getFacebookDeveloperKeyHash(this);
  }

  /**
   * Migration runs at most once. The stored flag skips it; otherwise the app-level migration runs
   * on the disk executor. Both success callbacks set the flag and switch back to the UI thread
   * before initialize touches views. On failure the flag stays unset, so the next launch tries
   * again; a toast shows, and a main-looper handler closes the screen one second later.
   */
  private void shouldMigrateData() {
    if (prefManager.isFolderMigrated()) {
      initialize();
    } else {
      appExecutors.diskIO().execute(() -> {
        App.getInstance().migrateAppIfNecessary(new JalmevioFolderMigrationCallback() {
          @Override
          public void noMigrationNecessary() {
            prefManager.setHasMigratedFolder(true);
            Timber.e("noMigrationNecessary");
            runOnUiThread(() -> initialize());
          }

          @Override
          public void onSuccessfulMigration() {
            prefManager.setHasMigratedFolder(true);
            Timber.e("onSuccessfulMigration");
            runOnUiThread(() -> initialize());
          }

          @Override
          public void onFailedMigration() {
            Timber.e("onFailedMigration");
            runOnUiThread(
                () -> Toasty.error(SplashActivity.this, getString(R.string.oops_try_again),
                    Toast.LENGTH_SHORT).show());
            new Handler(Looper.getMainLooper()).postDelayed(() -> finish(), 1000);
          }
        });
      });
    }
  }

  /**
   * initDownload resets the UI before the presenter starts. With downloadFromArticles false, the
   * article stage is skipped and the survey callback is handed over directly.
   */
  final void initialize() {
    initDownload();
    if (downloadFromArticles) {
      presenter.initialize();
    } else {
      presenter.downloadSurveysData(callback);
    }
  }

  void initDownload() {
    dataDownloadInfo.setText(R.string.mde_downloading_articles);
    mWaveLoadingView.setProgressValue(1);
    mWaveLoadingView.setCenterTitle(1 + "%");
    errorLayout.setVisibility(View.GONE);
    container.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      bottomSheetDialog.dismiss();
    }
    // The presenter is shared: after retryDownload the new screen attaches before this one is
    // destroyed, so only the screen still attached detaches it.
    if (presenter.getView() == this) {
      presenter.detachView();
    }
    super.onDestroy();
  }

  @Override
  public void showProgress() {
    splashProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    splashProgressBar.setVisibility(View.INVISIBLE);
  }

  /**
   * Retry dismisses the sheet and reruns presenter.initialize, which is the full article stage,
   * even when this screen was opened with downloadFromArticles false.
   */
  @Override
  public void showNoNetworkAvailableError() {
    bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
        this,
        getString(R.string.mde_no_internet_connection),
        getString(R.string.mde_retry),
        false,
        () -> {
          bottomSheetDialog.dismiss();
          presenter.initialize();
        });
    bottomSheetDialog.show();
  }

  @Override
  public void showPreLoadingDataError(String message) {
    bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
        this,
        getString(R.string.mde_error_downloading_data),
        getString(R.string.mde_retry),
        false,
        () -> {
          bottomSheetDialog.dismiss();
          presenter.initialize();
        });
    bottomSheetDialog.show();
  }

  /**
   * Second stage: the presenter calls this only after categories, articles and crops have all
   * loaded, and it starts the survey download with the shared callback.
   */
  @Override
  public void handleArticlesDownloadComplete() {
    presenter.downloadSurveysData(callback);
  }

  /**
   * Every UI change is posted with runOnUiThread, so events may arrive on any thread. Form
   * progress fills the wave from 1 to 50 and response progress fills it from 50 to 100.
   */
  ServerRequestUtility.InitCallback callback = new ServerRequestUtility.InitCallback() {

    @Override
    public void onSurveyDownloadStart(int total) {
      runOnUiThread(() -> dataDownloadInfo.setText(R.string.downloading_data_forms));
    }

    @Override
    public void onResponseDownloadStart(int total) {
      runOnUiThread(() -> dataDownloadInfo.setText(R.string.downaloading_data_form_responses));
    }

    @Override
    public void onResponseDownloadEnd() {
      // This event, not completion of the presenter's Completable, is what moves on to
      // navigateToMainScreen.
      runOnUiThread(() -> {
        dataDownloadInfo.setText(R.string.finishing_up);
        navigateToMainScreen();
      });
    }

    @Override
    public void onError(Throwable ex) {
      // Both error variants swap the download container for the error layout; no sheet is shown,
      // and recovery goes through retryDownload.
      runOnUiThread(() -> {
        ex.printStackTrace();
        errorLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
      });
    }

    @Override
    public void onError(Throwable ex, String responseString) {
      runOnUiThread(() -> {
        ex.printStackTrace();
        errorLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
      });
    }

    @Override
    public void onSurveyDownloadProgress(int total, int progress) {
      // Maps form progress into 1–50. For total 4 and progress 2: 2/4 × 49 = 24.5, truncated to
      // 24, plus 1 gives 25. Progress equal to total gives 50, and the cap holds the value at 50
      // if progress runs past total.
      int i = 1 + (int) (((double) progress / (double) total) * 49);
      if (i > 50) {
        i = 50;
      }
      int finalI = i;
      runOnUiThread(() -> {
        mWaveLoadingView.setProgressValue(finalI);
        mWaveLoadingView.setCenterTitle(finalI + "%");
      });


      // Once half the wave is filled the centre title turns white; this class never sets the
      // colour back.
      if (i >= 50) {
        runOnUiThread(() -> mWaveLoadingView.setCenterTitleColor(Color.WHITE));
      }
    }

    @Override
    public void onSurveyDownloadEnd() {
    }

    @Override
    public void onResponseDownloadProgress(int total, int progress) {
      // Maps response progress into 50–100. For total 4 and progress 3: 3/4 × 50 = 37.5, truncated
      // to 37, giving 87. A finished download gives 100, and the cap stops overshoot.
      int i = 50 + (int) (((double) progress / (double) total) * 50);
      if (i > 100) {
        i = 100;
      }
      int finalI = i;
      runOnUiThread(() -> {
        mWaveLoadingView.setProgressValue(finalI);
        mWaveLoadingView.setCenterTitle(finalI + "%");
      });
      if (i >= 50) {
        runOnUiThread(() -> mWaveLoadingView.setCenterTitleColor(Color.WHITE));
      }
    }

    @Override
    public void onSuccess() {
      Timber.d("On Success");
    }
  };

  @Override
  public void startMediaDownload() {
    // The service starts only when skipMediaDownload() returns false.
    if (!mediaUtil.skipMediaDownload()) {
      startService(new Intent(this, MediaDownloadService.class));
    }
  }

  @Override
  public void onProgress(int progress) {
    splashProgressBar.setMax(100);
    splashProgressBar.setProgress(progress);
  }

  @Override
  public void navigateToMainScreen() {
    Timber.e("SplashScreen");
    presenter.setDownloadComplete();
    if (ActivityCompat.checkSelfPermission(SplashActivity.this,
        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(SplashActivity.this,
        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      initUserLocation();
    } else {
      startActivity(new Intent(SplashActivity.this, PermissionRequestActivity.class));
      finish();
    }
  }

  /**
   * Takes a View so it can act as a click handler. It empties the local survey Database, then
   * relaunches this screen with the same fromLogin and with download_from_articles false, so the
   * new instance fetches surveys only.
   */
  public void retryDownload(View view) {
    Database database = new Database(this);
    database.open();
    database.clear();
    database.close();
    Intent intent = new Intent(this, SplashActivity.class);
    intent.putExtra("from_login", fromLogin);
    intent.putExtra("download_from_articles", false);
    finish();
    startActivity(intent);
  }

  private void handlePermissionDenied() {
    finish();
  }

  /**
   * Reads MapService's static coordinates right after starting it and sends them with longitude
   * before latitude. Any exception skips the send and goes straight to the success path.
   */
  void initUserLocation() {
    showProgress();
    try {
      MapService.startForeground(this);
      double latitude = MapService.latitude;
      double longitude = MapService.longitude;
      double accuracy = MapService.accuracy;
      int satellites = MapService.satellites;

      permissionsRequestPresenter.sendUserLocation(longitude, latitude, "Login", accuracy,
          satellites);
    } catch (Exception ex) {
      onLocationSuccessfullySent();
    }
  }

  /**
   * Success and failure both hide progress and open MainActivity, so the location report never
   * holds the user on this screen.
   */
  @Override
  public void onLocationSuccessfullySent() {
    hideProgress();
    startActivity(new Intent(SplashActivity.this, MainActivity.class));
    finish();
  }

  @Override
  public void onLocationSendingFailed() {
    hideProgress();
    startActivity(new Intent(SplashActivity.this, MainActivity.class));
    finish();
  }
}
