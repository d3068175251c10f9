/*
 * Supplies a CropInfoPresenter to Dagger by resolving a CropRepository and an RxSchedulers and
 * passing them to PresenterModule.provideCropInfoPresenter. Each call to get() asks both providers
 * again and routes through the static provideCropInfoPresenter, which applies the null check.
 * create() is a plain constructor wrapper, and the three fields are set once and never reassigned.
 */
package co.altaria.education.di.modules;

import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.ui.cropinformation.CropInfoPresenter;
import co.altaria.education.util.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCropInfoPresenterFactory implements Factory<CropInfoPresenter> {
    private final PresenterModule module;

    private final Provider<CropRepository> cropRepositoryProvider;


    private final Provider<RxSchedulers> rxSchedulersProvider;

    public PresenterModule_ProvideCropInfoPresenterFactory(
            PresenterModule module,
            Provider<CropRepository> cropRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        // The constructor stores the module and providers without checking them, so a null one
        // only shows up as a NullPointerException when get() runs.
        this.module = module;
        this.cropRepositoryProvider = cropRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public CropInfoPresenter get() {
        // cropRepositoryProvider is resolved before rxSchedulersProvider, and no result is kept
        // between calls.
        return provideCropInfoPresenter(module, cropRepositoryProvider.get(), rxSchedulersProvider.get());
    }

    public static PresenterModule_ProvideCropInfoPresenterFactory create(
            PresenterModule module,
            Provider<CropRepository> cropRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        return new PresenterModule_ProvideCropInfoPresenterFactory(module, cropRepositoryProvider, rxSchedulersProvider);
    }

    public static CropInfoPresenter provideCropInfoPresenter(
            PresenterModule instance,
            CropRepository cropRepository,
            RxSchedulers rxSchedulers) {
        // A null from the module method becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideCropInfoPresenter(cropRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
