/*
 * Binds WeatherActivity's back button, pager and tab layout by id and type, looking them up in the
 * decor view when only the activity is given. unbind sets the three fields back to null. A missing
 * or mistyped view throws at bind time, and a second unbind call throws too.
 */
package co.altaria.education.ui.cropinformation.weather;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.tabs.TabLayout;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.weather_tab_view, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // target is nulled on the first call, so this guard catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
