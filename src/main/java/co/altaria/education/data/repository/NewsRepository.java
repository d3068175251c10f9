/*
 * Keeps cached news items in step with the news API. getAll either forces a network reload or
 * merges cached items with a network refresh. The network path converts the API response into
 * NewsItem objects tagged with the current organisation and replaces the cached table. It then
 * records a media row and downloads the featured image for each item, and returns the list as
 * stored.
 */
package co.altaria.education.data.repository;

import co.altaria.education.data.local.NewsDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.model.NewsItem;
import co.altaria.education.ui.news.NewsDTOToNewsConverter;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class NewsRepository {
	/**
	 * Fixed image URL handed to the converter along with every response.
	 */
	private String ALL_AFRICA_IMAGE_URL = "https://media.example/allafrica.png";
	private final PrefManager prefManager;
	private final MediaUtil mediaUtil;
	private final NetworkUtil networkUtil;
	private final UserApi userApi;
	private NewsDao newsDao;
	private NewsDTOToNewsConverter newsDTOToNewsConverter;
	private MediaRepository mediaRepository;

	/**
	 * Annotated for injection; NewsRepository_Factory calls this constructor with its parameters
	 * in this order.
	 */
	@Inject
	public NewsRepository(PrefManager prefManager,
	                      MediaUtil mediaUtil,
	                      NetworkUtil networkUtil,
	                      UserApi userApi,
	                      NewsDao newsDao,
	                      NewsDTOToNewsConverter newsDTOToNewsConverter,
	                      MediaRepository mediaRepository) {
		this.prefManager = prefManager;
		this.mediaUtil = mediaUtil;
		this.networkUtil = networkUtil;
		this.userApi = userApi;
		this.newsDao = newsDao;
		this.newsDTOToNewsConverter = newsDTOToNewsConverter;
		this.mediaRepository = mediaRepository;
	}

	/**
	 * Returns News from Cache and updates it with news from the api call
	 */
	public Observable<List<NewsItem>> getAll() {
		return getAll(false);
	}

	public Observable<List<NewsItem>> getAll(boolean requireNewData) {
		if (requireNewData) {
			// A forced reload fails with NetworkNotAvailableException when offline instead of
			// falling back to the cache.
			return networkUtil.isNetworkAvailableRx()
					.flatMapObservable(isNetworkAvailable -> {
								if (!isNetworkAvailable) {
									return Observable.error(new NetworkNotAvailableException());
								}
								return loadFromNetwork();
							}
					);
		}

		// The network load is published, so one subscription feeds both the merge and takeUntil,
		// and cached items are emitted only until the first network list arrives. A network
		// failure is held by mergeDelayError until the cache side ends, and then onErrorResumeNext
		// subscribes to the cache again.
		Observable<List<NewsItem>> cacheObservable = loadFromCache();
		Observable<List<NewsItem>> networkObservable = loadFromNetwork();

		return networkObservable.publish(networkRef ->
				Observable.mergeDelayError(
						networkRef,
						cacheObservable.takeUntil(networkRef)
				)
		)
				.onErrorResumeNext(cacheObservable);
	}

	private Observable<List<NewsItem>> loadFromNetwork() {
		// The organisation is read from preferences when loadFromNetwork is called, not when its
		// result is subscribed, so getAll(false) reads it even if the network result is never
		// used.
		Organisation organisation = prefManager.getOrganisation();
		return userApi.fetchNewsData()
				.flatMapObservable(newsResponseDTO -> {
					List<NewsItem> newsItem = newsDTOToNewsConverter.newsItemsDTOToNewsItems(
							newsResponseDTO.getNewsItemDTOS(),
							ALL_AFRICA_IMAGE_URL,
							organisation.getId()
					);

					// Deleting before inserting means items missing from the new response leave
					// the cache. The list is read back only after the media rows and image
					// downloads complete, and any failing step ends the chain with its error.
					return newsDao.deleteAll()
							.andThen(newsDao.insertAll(newsItem))
							.andThen(saveMedia(newsItem))
							.andThen(preloadImages(newsItem))
							.andThen(loadFromCache());
				});
	}

	private Observable<List<NewsItem>> loadFromCache() {
		return newsDao.selectAll();
	}



	private Completable preloadImages(List<NewsItem> newsItems) {
		// Featured images download concurrently. The Completable completes when all downloads do,
		// immediately for an empty list, and fails if any download fails.
		return Observable.fromIterable(newsItems)
				.flatMapCompletable(newsItem -> mediaUtil.download(newsItem.getFeaturedImageUrl()));
	}

	private Completable saveMedia(List<NewsItem> newsItems) {
		// Adds one IMAGE media row per item, titled with the item title and pointing at its
		// featured image URL.
		return Observable.fromIterable(newsItems)
				.flatMapCompletable(newsItem ->
						mediaRepository.addMedia(
								newsItem.getFeaturedImageUrl(),
								newsItem.getTitle(),
								Media.MediaType.IMAGE
						)
				);
	}

}
