/*
 * Dagger members injector for MapFragment: create wraps a Repository provider, and each
 * injectMembers call takes a Repository from that provider and passes it with the fragment to
 * BaseFragment_MembersInjector.injectBasePresenter.
 */
package com.jalmevio.surveys.ui.fragment.question;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
    private final Provider<Repository> basePresenterProvider;

    public MapFragment_MembersInjector(Provider<Repository> basePresenterProvider) {
        this.basePresenterProvider = basePresenterProvider;
    }

    public static MembersInjector<MapFragment> create(Provider<Repository> basePresenterProvider) {
        return new MapFragment_MembersInjector(basePresenterProvider);
    }

    @Override
    public void injectMembers(MapFragment instance) {
        BaseFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    }
}
