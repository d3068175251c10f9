/*
 * Keeps the local crop list in step with the remote crop service and also supplies weather
 * forecasts. getAll either forces a network reload or races the network against the cached crops.
 * loadFromNetwork replaces the cached table, records a media row and downloads an image for each
 * crop, then re-reads the DAO, so callers receive what was stored rather than the raw response.
 * loadWeatherInfo falls back to the forecast kept in PrefManager when offline and refreshes that
 * stored forecast when online.
 */
package co.altaria.education.data.repository;

import co.altaria.education.data.local.CropDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.data.remote.model.WeatherInfo;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.model.Crop;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class CropRepository {
	private NetworkUtil networkUtil;
	private MediaUtil mediaUtil;
	private CropApi cropApi;
	private CropDao cropDao;
	private MediaRepository mediaRepository;
	private PrefManager prefManager;

	public CropRepository(NetworkUtil networkUtil,
	                      MediaUtil mediaUtil,
	                      CropApi cropApi,
	                      CropDao cropDao,
	                      MediaRepository mediaRepository,
	                      PrefManager prefManager) {

		this.networkUtil = networkUtil;
		this.mediaUtil = mediaUtil;
		this.cropApi = cropApi;
		this.cropDao = cropDao;
		this.mediaRepository = mediaRepository;
		this.prefManager = prefManager;
	}

	private Observable<List<Crop>> loadFromCache() {
		return cropDao.selectAll();
	}

	private Observable<List<Crop>> loadFromNetwork() {
		// Order matters here: old rows are deleted before new ones go in, and the list is read
		// back from the DAO only after the media rows and image downloads finish. An error in any
		// step ends the chain with that error, and the later steps do not run.
		return cropApi.fetchCrops()
				.toObservable()
				.flatMap(cropList ->
						cropDao.deleteAll()
								.andThen(cropDao.insertAll(cropList))
								.andThen(saveMedia(cropList))
								.andThen(preloadImages(cropList))
								.andThen(loadFromCache())
				);
	}


	public Observable<List<WeatherInfo>> loadWeatherInfo() {
		return networkUtil.isNetworkAvailableRx()
				.flatMapObservable(isNetworkAvailable -> {
					// Offline, the last stored forecast is emitted instead of an error, so the
					// caller still gets a list.
					if (!isNetworkAvailable) {
						return Observable.just(prefManager.getWeatherForecast());
					}

					LatLng userLatlng = prefManager.getUserLatlng();

					// Coordinates are sent as strings from String.valueOf, e.g. a latitude of -1.5
					// becomes "-1.5". Each successful result overwrites the stored forecast that
					// the offline branch returns.
					return cropApi.fetchWeatherInfo(String.valueOf(userLatlng.latitude),
							String.valueOf(userLatlng.longitude))
							.doOnSuccess(weatherInfos -> prefManager.setWeatherForecast(weatherInfos))
							.toObservable();
				});
	}

	/**
	 * @param fetchNewData whether to fetch a new instance of the data
	 */
	public Observable<List<Crop>> getAll(boolean fetchNewData) {
		if (fetchNewData) {
			// Forced reload: unlike the default path, an offline device gets
			// NetworkNotAvailableException and no cached data.
			return networkUtil.isNetworkAvailableRx()
					.flatMapObservable(isNetworkAvailable -> {
								if (!isNetworkAvailable) {
									return Observable.error(new NetworkNotAvailableException());
								}

								return loadFromNetwork();
							});
		}

		// publish shares one subscription to the network load between the merge and takeUntil.
		// Cached lists flow only until the network emits its first list, and then the cache side
		// is dropped. mergeDelayError holds a network error until the cache side ends, and
		// onErrorResumeNext then subscribes to the cache again, so an offline caller still gets
		// cached crops, possibly twice.
		Observable<List<Crop>> cacheObservable = loadFromCache();
		Observable<List<Crop>> networkObservable = loadFromNetwork();

		// Get the first emitting observable
		return networkObservable.publish(networkRef ->
				Observable.mergeDelayError(
						networkRef,
						cacheObservable.takeUntil(networkRef)
				)
		)
				.onErrorResumeNext(cacheObservable);
	}

	/**
	 * Gets data from cache then updates with data from network
	 */
	public Observable<List<Crop>> getAll() {
		return getAll(false);
	}

	private Completable preloadImages(List<Crop> crops) {
		// Downloads run concurrently through flatMapCompletable. The Completable ends once every
		// download finishes, ends at once for an empty list, and fails if any single download
		// fails.
		return Observable.fromIterable(crops)
				.flatMapCompletable(crop -> mediaUtil.download(crop.getImageUrl()));
	}

	private Completable saveMedia(List<Crop> crops) {
		// Adds one IMAGE media row per crop, titled with the crop name and pointing at its image
		// URL.
		return Observable.fromIterable(crops)
				.flatMapCompletable(crop ->
						mediaRepository.addMedia(
								crop.getImageUrl(),
								crop.getName(),
								Media.MediaType.IMAGE
						)
				);
	}



}
