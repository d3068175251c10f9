/*
 * Keeps a local store of articles for the current organisation in step with a remote API and
 * exposes it as Rx streams. Reads go through getAll, which either forces a sync or shows the
 * stored list while a sync runs. A sync checks connectivity first. It sends the latest stored
 * update time when any articles exist, applies the server's new, updated and deleted articles and
 * then its bookmarks in a fixed order, and finally re-reads the store. Rating, liking and
 * bookmarking change the stored row first, mark it unsynced, and only after the write enqueue a
 * unique background job named after the article id. Media found in article HTML is recorded per
 * local article id, and images are downloaded ahead of time.
 */
package co.altaria.education.data.repository;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Article;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.data.remote.model.ArticleDTO;
import co.altaria.education.data.remote.model.ArticleResponseDTO;
import co.altaria.education.data.remote.model.BookmarkDTO;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.data.repository.exception.NotFoundException;
import co.altaria.education.data.worker.LikeArticleWorker;
import co.altaria.education.data.worker.RemoveBookmarkWorker;
import co.altaria.education.data.worker.SaveBookmarkWorker;
import co.altaria.education.data.worker.SaveRatingWorker;
import co.altaria.education.data.worker.UnlikeArticleWorker;
import co.altaria.education.model.AudioElement;
import co.altaria.education.model.ClimateRecommendation;
import co.altaria.education.model.ImageElement;
import co.altaria.education.model.VideoElement;
import co.altaria.education.util.HtmlUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.model.data.local.Repository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.LocalDateTime;

import timber.log.Timber;

public class ArticleRepository {

    /**
     * Supplies the current organisation; each read and sync asks for it at call time, so a switch
     * of organisation affects only streams built afterwards.
     */
    private PrefManager prefManager;
    private NetworkUtil networkUtil;
    /**
     * Runs the per-article jobs that push local rating, like and bookmark changes to the server.
     */
    private WorkManager workManager;
    private MediaUtil mediaUtil;
    private ArticleApi articleApi;
    private ArticleDao articleDao;
    /**
     * Holds media rows keyed by local article id; they are cleared when an article is deleted and
     * before media is re-parsed.
     */
    private MediaRepository mediaRepository;
    private Repository libRepository;

    public ArticleRepository(PrefManager prefManager,
                             NetworkUtil networkUtil,
                             WorkManager workManager,
                             MediaUtil mediaUtil,
                             ArticleApi articleApi,
                             ArticleDao articleDao,
                             MediaRepository mediaRepository,
                             Repository libRepository) {
        this.prefManager = prefManager;
        this.networkUtil = networkUtil;
        this.workManager = workManager;
        this.mediaUtil = mediaUtil;
        this.articleApi = articleApi;
        this.articleDao = articleDao;
        this.mediaRepository = mediaRepository;
        this.libRepository = libRepository;
    }

    /**
     * The stored list, joined with categories; every sync ends by emitting this so callers see
     * rows with their database-assigned local ids.
     */
    private Observable<List<ArticleWithCategory>> loadFromCache(Organisation organisation) {
        return articleDao.selectAllWithCategory(organisation.getId());
    }

    /**
     * Fails with NetworkNotAvailableException before any request when offline. If the organisation
     * already has stored articles, the update time of the newest one is sent as
     * last_refresh_timestamp; with none stored, the request goes out with an empty parameter map.
     * For example, a count of 0 skips selectLatest entirely.
     */
    private Observable<List<ArticleWithCategory>> loadFromNetwork(Organisation organisation) {
        Map<String, String> queryParams = new HashMap<>();

        return networkUtil.isNetworkAvailableRx()
                .flatMapObservable(available -> {

                    if (!available) {
                        return Observable.error(new NetworkNotAvailableException());
                    }

                    return articleDao.count(organisation.getId())
                        .map(c -> c)
                        .flatMapObservable(articleCount -> {

                            if (articleCount > 0) {
                                return articleDao.selectLatest(organisation.getId())
                                        .flatMapObservable(latestArticle -> {

                                            // LocalDateTime.toString gives ISO-8601 text, so the
                                            // parameter carries the date and time in that form.
                                            queryParams.put("last_refresh_timestamp",
                                                    latestArticle.getUpdatedAt().toString());

                                            return downloadArticles(queryParams);
                                        });
                            }

                            return downloadArticles(queryParams);
                        });
                });
    }

    /**
     * Matching is left to the DAO query and is limited to the current organisation; the result is
     * a single list, not a live stream.
     */
    public Single<List<ArticleWithCategory>> search(String query) {
        Organisation organisation = prefManager.getOrganisation();
        return articleDao.search(query, organisation.getId());
    }

    /**
     * The ids are compared with remote ids, as with isRecommendation false.
     */
    public Observable<List<ArticleWithCategory>> getAll(List<Integer> articleIds){
        return getAll(articleIds, false);
    }

    /**
     * Filters whatever getAll(false) emits, so it can emit more than once: the stored list first,
     * then the synced one. With isRecommendation true the ids are matched against local ids,
     * otherwise against remote ids. For example, ids [5] keep an article with local id 2 and
     * remote id 5 only when isRecommendation is false.
     */
    public Observable<List<ArticleWithCategory>> getAll(List<Integer> articleIds, boolean isRecommendation){
        return getAll(false)
                .map(articles -> {
                    List<ArticleWithCategory> filteredArticles = new ArrayList<>();
                    for(ArticleWithCategory articleWithCategory : articles){
                        if(isRecommendation){
                            if(articleIds.contains(articleWithCategory.getArticle().getLocalId())) {
                                filteredArticles.add(articleWithCategory);
                            }
                        } else {
                            if(articleIds.contains(articleWithCategory.getArticle().getRemoteId())) {
                                filteredArticles.add(articleWithCategory);
                            }
                        }
                    }
                    return filteredArticles;
                });
    }

    public Observable<List<ArticleWithCategory>> getAll() {
        return getAll(false);
    }

    public Observable<List<ArticleWithCategory>> getAll(boolean refresh) {
        Organisation organisation = prefManager.getOrganisation();

        // A forced refresh returns only the sync path, so offline callers get
        // NetworkNotAvailableException rather than stored data.
        if(refresh){
            return loadFromNetwork(organisation);
        }

        // publish shares one subscription to the sync, so the merge and takeUntil see the same
        // request instead of starting two. mergeDelayError holds a sync error back until the cache
        // branch has ended, and onErrorResumeNext then subscribes to the cache again, so an
        // offline or failed sync still yields stored articles.
        Observable<List<ArticleWithCategory>> cache = loadFromCache(organisation);

        // Show cached data until the network result arrives; fall back to the cache on error
        return loadFromNetwork(organisation)
                .publish(network -> Observable.mergeDelayError(network, cache.takeUntil(network)))
                .onErrorResumeNext(cache);
    }

    /**
     * Builds a shareable link ending in the remote id; getArticleByUrl reads the id back from the
     * last path segment.
     */
    public String createUrlForArticle(Article article) {
        return String.format("https://app.edu-portal.example/education/article/%s", article.getRemoteId());
    }

    /**
     * The last path segment must be an integer remote id, so a URL ending in "/42" looks up 42. A
     * non-numeric segment throws NumberFormatException here, before any stream exists. A stored
     * article is returned directly; otherwise a forced sync runs first.
     */
    public Observable<ArticleWithCategory> getArticleByUrl(String url) {
        int id = Integer.parseInt(FilenameUtils.getName(url));
        return articleDao.existsWhereRemoteId(id).flatMapObservable(aBoolean -> {
            if (!aBoolean) {
                // take(1) keeps only the first synced list, so toList can complete even if the
                // store stream keeps emitting. If the id did not arrive in that sync, the result
                // is NotFoundException; otherwise the article is read back from the store.
                return getAll(true).take(1)
                        .flatMapIterable(articleWithCategories -> articleWithCategories)
                        .filter(articleWithCategory -> articleWithCategory.getArticle().getRemoteId() == id)
                        .toList()
                        .flatMap(articleWithCategories -> {
                            if (articleWithCategories.isEmpty()) {
                                return Single.<List<ArticleWithCategory>>error(new NotFoundException());
                            }
                            return Single.just(articleWithCategories);
                        }).flatMapObservable(articleWithCategories -> articleDao.selectArticleWithCategoryWhereRemoteId(id));
            }
            return articleDao.selectArticleWithCategoryWhereRemoteId(id);
        });
    }

    /**
     * Looks up by local id only in the store; no sync is tried, and a missing id ends in
     * NotFoundException.
     */
    public Observable<ArticleWithCategory> getArticle(int articleId) {
        Timber.i("ARTICLE ID: %s", String.valueOf(articleId));
        return articleDao.existsWhere(articleId).flatMapObservable(aBoolean -> {
            if(!aBoolean){
                return Observable.error(new NotFoundException());
            }
            return articleDao.selectArticleWithCategoryWhere(articleId);
        });
    }

    /**
     * Same as getArticle, but matches the remote id, which is how recommendation ids are stored.
     */
    public Observable<ArticleWithCategory> getArticleForRecommendation(int articleId) {
        Timber.i("ARTICLE ID: %s", String.valueOf(articleId));
        return articleDao.existsWhereRemoteId(articleId).flatMapObservable(aBoolean -> {
            if(!aBoolean){
                return Observable.error(new NotFoundException());
            }
            return articleDao.selectArticleWithCategoryWhereRemoteId(articleId);
        });
    }

    public Observable<Integer> selectReadArticlesCount() {
        return articleDao.selectReadArticlesCount();
    }

    public Completable markRead(int articleId) {
        return articleDao.markRead(articleId);
    }

    public Observable<List<ArticleWithCategory>> filterByCategory(int categoryId) {
        Organisation organisation = prefManager.getOrganisation();
        return articleDao.filterByCategory(categoryId, organisation.getId());
    }

    /**
     * fromAction defers the synchronous updateAll until subscription, so building the Completable
     * writes nothing.
     */
    public Completable update(Article article) {
        return Completable.fromAction(() -> articleDao.updateAll(Arrays.asList(article)));
    }

    /**
     * take(1) uses one snapshot of the row so the chain can complete. The rating and unsynced flag
     * are written first, and the job is enqueued only if that write completes. With REPLACE,
     * rating article 7 twice before it syncs leaves one pending job named WORKER_SAVE_RATING_7,
     * the newer request replacing the older one.
     */
    public Completable addRating(int articleId, int rating) {
        return articleDao.selectArticleWithCategoryWhere(articleId).take(1)
                .map(ArticleWithCategory::getArticle)
                .flatMapCompletable(article -> {
                    article.setRating(rating);
                    article.setSynced(false);

                    return articleDao.update(article)
                            .doOnComplete(() -> {
                                workManager.enqueueUniqueWork(String.format("WORKER_SAVE_RATING_%s", String.valueOf(articleId)),
                                        ExistingWorkPolicy.REPLACE, SaveRatingWorker.buildRequest(article.getLocalId()));
                            });
                });
    }

    /**
     * Sets the local like flag, which the sync leaves alone because it only writes the server's
     * liked value through setLiked.
     */
    public Completable addLike(int articleId) {
        return articleDao.selectArticleWithCategoryWhere(articleId).take(1)
                .map(ArticleWithCategory::getArticle)
                .flatMapCompletable(article -> {
                    article.setLikedLocal(true);
                    article.setSynced(false);

                    return articleDao.update(article)
                            .doOnComplete(() -> {
                                workManager.enqueueUniqueWork(String.format("WORKER_LIKE_ARTICLE_%s", String.valueOf(articleId)),
                                        ExistingWorkPolicy.REPLACE, LikeArticleWorker.buildRequest(article.getLocalId()));
                            });
                });
    }

    /**
     * Uses its own work name, so an unlike job does not replace a pending like job for the same
     * article.
     */
    public Completable removeLike(int articleId) {
        return articleDao.selectArticleWithCategoryWhere(articleId).take(1)
                .map(ArticleWithCategory::getArticle)
                .flatMapCompletable(article -> {
                    article.setLikedLocal(false);
                    article.setSynced(false);

                    return articleDao.update(article)
                            .doOnComplete(() -> {
                                workManager.enqueueUniqueWork(String.format("WORKER_UNLIKE_ARTICLE_%s", String.valueOf(articleId)),
                                        ExistingWorkPolicy.REPLACE, UnlikeArticleWorker.buildRequest(article.getLocalId()));
                            });
                });
    }

    /**
     * Sets the local bookmark flag; the server-side bookmarked flag is set separately by
     * setBookmarks during a sync. The job request is built from the id passed in.
     */
    public Completable addBookmark(int articleId) {
        return articleDao.selectArticleWithCategoryWhere(articleId).take(1)
                .map(ArticleWithCategory::getArticle)
                .flatMapCompletable(article -> {
                    article.setBookmarkedLocal(true);
                    article.setSynced(false);

                    return articleDao.update(article)
                            .doOnComplete(() -> {
                                workManager.enqueueUniqueWork(String.format("WORKER_SAVE_BOOKMARK_%s", String.valueOf(articleId)),
                                        ExistingWorkPolicy.REPLACE, SaveBookmarkWorker.buildRequest(articleId));
                            });
                });
    }

    public Completable removeBookmark(int articleId) {
        return articleDao.selectArticleWithCategoryWhere(articleId).take(1)
                .map(ArticleWithCategory::getArticle)
                .flatMapCompletable(article -> {
                    article.setBookmarkedLocal(false);
                    article.setSynced(false);

                    return articleDao.update(article)
                            .doOnComplete(() -> {
                                workManager.enqueueUniqueWork(String.format("WORKER_REMOVE_BOOKMARK_%s", String.valueOf(articleId)),
                                        ExistingWorkPolicy.REPLACE, RemoveBookmarkWorker.buildRequest(articleId));
                            });
                });
    }

    /**
     * Marks stored articles as bookmarked when their remote id appears in the server's bookmark
     * list; an empty list completes without reading the store. The check loops over all bookmarks
     * for each article. For example, bookmarks for 3 and 9 with stored remote ids 3 and 4 update
     * only the article with remote id 3.
     */
    private Completable setBookmarks(List<BookmarkDTO> bookmarks) {
        Organisation organisation = prefManager.getOrganisation();

        return Observable.just(bookmarks.size())
                .flatMapCompletable(bookmarkSize -> {
                    if (bookmarkSize == 0) {
                        return Completable.complete();
                    }

                    return articleDao.selectAll(organisation.getId()).take(1)
                            .flatMapIterable(articles -> articles)
                            .filter(article -> {
                                for (BookmarkDTO bookmark : bookmarks) {
                                    if (article.getRemoteId() == bookmark.getArticleId()) {
                                        return true;
                                    }
                                }

                                return false;
                            })
                            .flatMapCompletable(article -> {
                                article.setBookmarked(true);
                                return articleDao.update(article);
                            });
                });
    }


    /**
     * Copies server fields onto each stored article whose remote id matches a DTO, keeping its
     * local id and local flags. The copying happens inside the filter, so toList collects
     * already-changed rows. Those rows are then bulk-updated, their media is re-parsed from the
     * new content, and their images are preloaded. An empty DTO list completes at once.
     */
    private Completable updateExistingArticles(int organisationId, List<ArticleDTO> articleDTOS) {

        Timber.i("UPDATING EXISTING ARTICLES");

        return Observable.just(articleDTOS.size())
                .flatMapCompletable(articleSize -> {

                    Timber.i("ARTICLES TO UPDATE SIZE: %s", String.valueOf(articleSize));

                    if (articleSize == 0) {
                        return Completable.complete();
                    }

                    return articleDao.selectAll(organisationId).take(1)
                            .flatMapIterable(articles -> articles)
                            .filter(article -> {
                                for (ArticleDTO dto : articleDTOS) {
                                    if (article.getRemoteId() == dto.getId()) {
                                        List<Integer> categoryIds = new ArrayList<>();
                                        article.setRemoteId(dto.getId());
                                        article.setFeaturedImageUrl(dto.getFeatureImage());
                                        article.setTitle(dto.getTitle());
                                        // A null or blank gist is stored as an empty string.
                                        article.setGist(StringUtils.isBlank(dto.getGist()) ? "" : dto.getGist());
                                        article.setContent(dto.getContent());
                                        article.setOrganizationId(dto.getOrganizationId());
                                        article.setLiked(dto.isLiked());
                                        article.setLikeCount(dto.getLikeCount());
                                        article.setReadCount(dto.getReadCount());
                                        article.setCreatedAt(dto.getCreatedAt());
                                        article.setUpdatedAt(dto.getUpdatedAt());
                                        article.setHideFromHome(dto.getHideOnHome());

                                        // Only category ids are kept on the article; the category
                                        // objects themselves are stored by the category
                                        // repository.
                                        for(Category category : dto.getCategories()) {
                                            categoryIds.add(category.getId());
                                        }

                                        article.setCategoryIds(categoryIds);

                                        return true;
                                    }
                                }

                                return false;
                            })
                            .toList()
                            .flatMapCompletable(articles -> {
                                return Completable.fromAction(() -> articleDao.updateAll(articles))
                                        .andThen(Observable.fromIterable(articles)
                                            .flatMapCompletable(this::parseAndSaveMediaForArticle))
                                        .andThen(preloadImages(articles));
                            });
                });
    }

    /**
     * Each DTO becomes an Article with local id 0, so the database assigns the id on insert. Media
     * rows need that local id, so the inserted rows are read back by the ids insertAll returns
     * before media is parsed and images are preloaded.
     */
    private Completable saveNewArticles(List<ArticleDTO> articleDTOS) {

        Timber.i("SAVING NEW ARTICLES");
        Timber.i("ARTICLE DTO SIZES: %s", articleDTOS.size());

        return Observable.fromIterable(articleDTOS)
                .map(dto -> {
                    List<Integer> categoryIds = new ArrayList<>();

                    for(Category category : dto.getCategories()) {
                        categoryIds.add(category.getId());
                    }

                    try {
                        int remoteId = dto.getId();
                        String featuredImageUrl = dto.getFeatureImage();
                        String title = dto.getTitle();
                        String gist = dto.getGist();
                        String content = dto.getContent();
                        int organizationId = dto.getOrganizationId();
                        boolean isLiked = dto.isLiked();
                        int likeCount = dto.getLikeCount();
                        int readCount = dto.getReadCount();
                        LocalDateTime createdAt = dto.getCreatedAt();
                        LocalDateTime updatedAt = dto.getUpdatedAt();
                        Integer rating = dto.getRating();
                        int hideFromHome = dto.getHideOnHome();
                        List<ClimateRecommendation> climateRecommendations = dto.getClimateRecommendations();

                        return new Article(
                                0, remoteId, featuredImageUrl, title, gist, content, organizationId,
                                categoryIds, isLiked, likeCount, readCount, createdAt, updatedAt,
                                rating, hideFromHome, false, climateRecommendations
                        );
                    } catch (Exception e) {
                        // Retry with a placeholder gist
                        int remoteId = dto.getId();
                        String featuredImageUrl = dto.getFeatureImage();
                        String title = dto.getTitle();
                        // Apart from this single-space gist, the fields are the same as in the
                        // first attempt.
                        String gist = " ";
                        String content = dto.getContent();
                        int organizationId = dto.getOrganizationId();
                        boolean isLiked = dto.isLiked();
                        int likeCount = dto.getLikeCount();
                        int readCount = dto.getReadCount();
                        LocalDateTime createdAt = dto.getCreatedAt();
                        LocalDateTime updatedAt = dto.getUpdatedAt();
                        Integer rating = dto.getRating();
                        int hideFromHome = dto.getHideOnHome();
                        List<ClimateRecommendation> climateRecommendations = dto.getClimateRecommendations();

                        return new Article(
                                0, remoteId, featuredImageUrl, title, gist, content, organizationId,
                                categoryIds, isLiked, likeCount, readCount, createdAt, updatedAt,
                                rating, hideFromHome, false, climateRecommendations
                        );
                    }
                })
                .toList()
                .flatMap(articles -> Single.fromCallable(() -> {
                    Timber.i("INSERTING ALL");
                    Timber.i("SIZE: %s", articles.size());
                    // fromCallable runs the blocking insert on subscription and passes on the
                    // generated local ids.
                    return articleDao.insertAll(articles);
                }))
                .flatMapCompletable(insertedArticleIds -> {
                    return articleDao.selectAllWhereIn(insertedArticleIds).toObservable()
                            .flatMapCompletable(articles -> Observable.fromIterable(articles)
                                    .flatMapCompletable(this::parseAndSaveMediaForArticle)
                                    .andThen(preloadImages(articles)));
                });
    }

    /**
     * Deletes each stored article whose remote id is in the list, then its media by local id. For
     * example, a list [8] removes the article with remote id 8 and its media rows. An empty list
     * skips the read.
     */
    private Completable removeDeletedArticles(int organisationId, List<Integer> deletedArticleIds) {

        Timber.i("REMOVE DELETED ARTICLES");

        return Observable.just(deletedArticleIds.size())
                .flatMapCompletable(deletedArticleSize -> {
                    if (deletedArticleSize == 0) {
                        return Completable.complete();
                    }

                    return articleDao.selectAll(organisationId).take(1)
                            .flatMapIterable(articles -> articles)
                            .filter(article -> deletedArticleIds.contains(article.getRemoteId()))
                            .flatMapCompletable(article -> articleDao.delete(article)
                                    .andThen(mediaRepository.deleteMediaForArticle(article.getLocalId())));
                });
    }

    /**
     * Fetches the change set and then the bookmarks, and applies them in order: new, updated,
     * deleted, then bookmarks. Bookmarks come last so articles inserted in the same sync can be
     * marked. An error in any step stops the later ones, and the final store read is never
     * emitted.
     */
    private Observable<List<ArticleWithCategory>> downloadArticles(Map<String, String> queryParams) {
        Organisation organisation = prefManager.getOrganisation();

        return articleApi.fetchArticles(queryParams)
                .flatMapObservable(articleResponseDTO -> {

                    ArticleResponseDTO.Data data = articleResponseDTO.getData();

                    List<ArticleDTO> newArticles = data.getNewArticles();
                    List<ArticleDTO> updatedArticles = data.getUpdatedArticles();
                    List<Integer> deletedArticleIds = data.getDeletedArticleIds();

                    return articleApi.fetchBookmarks()
                            .flatMapObservable(getBookmarkResponseDTO -> {

                                List<BookmarkDTO> bookmarkDTOS = getBookmarkResponseDTO.getBookmarkDTOS();

                                return saveNewArticles(newArticles)
                                        .andThen(updateExistingArticles(organisation.getId(), updatedArticles))
                                        .andThen(removeDeletedArticles(organisation.getId(), deletedArticleIds))
                                        .andThen(setBookmarks(bookmarkDTOS))
                                        .andThen(loadFromCache(organisation));

                            });
                });
    }

    /**
     * Scans the HTML content for image, audio and video elements and records each one's src with
     * the article's local id. Images use their alt text as the caption; audio and video use their
     * title. For example, content with two images and one audio element gives three rows, images
     * first. Existing media for the article is deleted first, so re-parsing after an update does
     * not leave duplicates.
     */
    private Completable parseAndSaveMediaForArticle(Article article) {
        int articleId = article.getLocalId();

        String content = article.getContent();

        List<ImageElement> imageElements = HtmlUtil.findAllImageElements(content);
        List<AudioElement> audioElements = HtmlUtil.findAllAudioElements(content);
        List<VideoElement> videoElements = HtmlUtil.findAllVideoElements(content);

        List<Media> mediaList = new ArrayList<>();

        for (ImageElement imageElement : imageElements) {
            mediaList.add(new Media(0, articleId, imageElement.getAlt(), Media.MediaType.IMAGE, imageElement.getSrc()));
        }

        for (AudioElement audioElement : audioElements) {
            mediaList.add(new Media(0, articleId, audioElement.getTitle(), Media.MediaType.AUDIO, audioElement.getSrc()));
        }

        for (VideoElement videoElement : videoElements) {
            mediaList.add(new Media(0, articleId, videoElement.getTitle(), Media.MediaType.VIDEO, videoElement.getSrc()));
        }

        return mediaRepository.deleteMediaForArticle(articleId)
                .andThen(mediaRepository.addMedia(mediaList));
    }

    /**
     * For each article, the featured image is downloaded first, then every image link found in its
     * HTML. flatMapCompletable runs the articles concurrently, so any failed download fails the
     * whole Completable and, through its callers, the sync.
     */
    private Completable preloadImages(List<Article> articles) {
        return Observable.fromIterable(articles)
                .flatMapCompletable(article ->
                        mediaUtil.download(article.getFeaturedImageUrl()).andThen(
                                Observable.fromIterable(mediaUtil.getImageLinksFromHtml(article.getContent()))
                                .flatMapCompletable(s -> mediaUtil.download(s)))
                );
    }

    /**
     * Returns a plain list straight from the library repository rather than a stream.
     */
    public List<String> fetchTrainingResourceArticleIds(int workshopId) {
        return libRepository.getWorkshopArticleIds(workshopId);
    }
}
