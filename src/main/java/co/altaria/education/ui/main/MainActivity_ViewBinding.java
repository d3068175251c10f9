/*
 * Binds MainActivity's four view fields to views found by id and clears them again on unbind. The
 * one-argument constructor looks the views up in the window's decor view; unbind may run once, and
 * a second call throws IllegalStateException.
 */
package co.altaria.education.ui.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here, at bind time.
    target.mainCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_main, "field 'mainCoordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.fragmentsViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_fragments, "field 'fragmentsViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any second unbind.
    this.target = null;

    target.mainCoordinatorLayout = null;
    target.toolbar = null;
    target.bottomNavigationView = null;
    target.fragmentsViewPager = null;
  }
}
