/*
 * Binds the six SplashActivity view fields to views found by ID and clears them on unbind.
 * ButterKnife.bind in the activity's onCreate creates it, using the window's decor view as the
 * search root.
 */
package co.altaria.education.ui.splash;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import me.itangqi.waveloadingview.WaveLoadingView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, and the field name
    // appears in the message.
    target.splashProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_splash, "field 'splashProgressBar'", ProgressBar.class);
    target.mWaveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'mWaveLoadingView'", WaveLoadingView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.textDownloadExtra = Utils.findRequiredViewAsType(source, R.id.text_download_extra, "field 'textDownloadExtra'", TextView.class);
    target.dataDownloadInfo = Utils.findRequiredViewAsType(source, R.id.text_download_info, "field 'dataDownloadInfo'", TextView.class);
  }

  /**
   * Nulls every field and drops the target, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashProgressBar = null;
    target.mWaveLoadingView = null;
    target.container = null;
    target.errorLayout = null;
    target.textDownloadExtra = null;
    target.dataDownloadInfo = null;
  }
}
