/*
 * Creates EditProfilePresenter instances for Dagger. get builds a new presenter from the current
 * provider values on each call, so no instance is shared. newInstance builds one from values
 * passed directly, without providers.
 */
package com.jalmevio.surveys.ui.editprofile;

import android.content.Context;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<Context> contextProvider;

  // Keeps the providers themselves; values are drawn from them only inside get.
  public EditProfilePresenter_Factory(Provider<RemoteDataSource> remoteDataSourceProvider, Provider<Context> contextProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // A new presenter on every call, with the Context the context provider returns at that moment.
    return new EditProfilePresenter(remoteDataSourceProvider.get(), contextProvider.get());
  }

  public static EditProfilePresenter_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider, Provider<Context> contextProvider) {
    return new EditProfilePresenter_Factory(remoteDataSourceProvider, contextProvider);
  }

  public static EditProfilePresenter newInstance(RemoteDataSource remoteDataSource, Context context) {
    return new EditProfilePresenter(remoteDataSource, context);
  }
}
