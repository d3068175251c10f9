/*
 * Supplies MapActivityPresenter instances to Dagger; get and newInstance each build a new
 * presenter with no dependencies, while create always returns the one factory held in
 * InstanceHolder, which the JVM loads on first use.
 */
package com.jalmevio.surveys.ui.mapactivity;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapActivityPresenter_Factory implements Factory<MapActivityPresenter> {
  @Override
  public MapActivityPresenter get() {
    return new MapActivityPresenter();
  }

  public static MapActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapActivityPresenter newInstance() {
    return new MapActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MapActivityPresenter_Factory INSTANCE = new MapActivityPresenter_Factory();
  }
}
