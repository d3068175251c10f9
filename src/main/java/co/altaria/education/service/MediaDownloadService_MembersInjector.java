/*
 * Fills the three injected fields of a MediaDownloadService from Dagger providers. The static
 * inject methods assign the fields directly, so those fields must stay non-private, and each
 * method can also be called alone to set one dependency.
 */
package co.altaria.education.service;

import co.altaria.education.data.repository.MediaRepository;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.RxSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaDownloadService_MembersInjector implements MembersInjector<MediaDownloadService> {

    /**
     * Providers are stored, not resolved here; get is deferred until injectMembers runs.
     */
    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<MediaRepository> mediaRepositoryProvider;

    private final Provider<MediaUtil> mediaUtilProvider;

    public MediaDownloadService_MembersInjector(
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<MediaRepository> mediaRepositoryProvider,
            Provider<MediaUtil> mediaUtilProvider) {
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.mediaUtilProvider = mediaUtilProvider;
    }

    /**
     * Static factory that does nothing beyond calling the constructor with the same three
     * providers.
     */
    public static MembersInjector<MediaDownloadService> create(
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<MediaRepository> mediaRepositoryProvider,
            Provider<MediaUtil> mediaUtilProvider) {
        return new MediaDownloadService_MembersInjector(
                rxSchedulersProvider, mediaRepositoryProvider, mediaUtilProvider);
    }

    /**
     * Asks each provider for a value on every call, in the order schedulers, repository, util, so
     * a provider that creates new objects gives each injected instance its own.
     */
    @Override
    public void injectMembers(MediaDownloadService instance) {
        injectRxSchedulers(instance, rxSchedulersProvider.get());
        injectMediaRepository(instance, mediaRepositoryProvider.get());
        injectMediaUtil(instance, mediaUtilProvider.get());
    }

    public static void injectRxSchedulers(MediaDownloadService instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectMediaRepository(
            MediaDownloadService instance, MediaRepository mediaRepository) {
        instance.mediaRepository = mediaRepository;
    }

    public static void injectMediaUtil(MediaDownloadService instance, MediaUtil mediaUtil) {
        instance.mediaUtil = mediaUtil;
    }
}
