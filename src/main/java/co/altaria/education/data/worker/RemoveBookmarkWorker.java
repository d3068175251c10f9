/*
 * Removes the server-side bookmark for one local article in the background, once a network is
 * available. buildRequest stores the local article id under the input key that createWork reads.
 * createWork confirms the row exists, loads it, and calls the remove-bookmark endpoint with its
 * remote id. On a 2xx reply it saves the row as unbookmarked and synced. The DAO and API fields
 * are injected in the constructor, before createWork can run.
 */
package co.altaria.education.data.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import co.altaria.education.App;
import co.altaria.education.data.local.ArticleDao;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.remote.ArticleApi;

import io.reactivex.Single;

import javax.inject.Inject;

public class RemoveBookmarkWorker extends RxWorker {

    @Inject
    ArticleApi articleApi;

    @Inject
    ArticleDao articleDao;

    /**
     * The application context must be an App, or the cast throws ClassCastException. Injection
     * here happens before WorkManager calls createWork.
     */
    public RemoveBookmarkWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((App) context).getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        Data data = getInputData();
        // Input data without this key gives id 0, which is then looked up like any other id.
        int articleId = data.getInt("WORKER_DATA_ARTICLE_ID", 0);

        // A missing row ends the work as failure with no network call.
        return articleDao.existsWhere(articleId)
                .flatMap(articleExists -> {
                    if (articleExists) {
                        // Only the first emission of the row query is used. An empty result, or an
                        // exception from the API call, fails the Single instead of producing
                        // retry.
                        return articleDao.selectArticleWithCategoryWhere(articleId)
                                .firstOrError()
                                .map(ArticleWithCategory::getArticle)
                                .flatMap(article -> articleApi.removeBookmark(article.getRemoteId())
                                        .flatMap(response -> {
                                            // The bookmarked flag is cleared on the loaded object
                                            // before the update. Success is emitted only after the
                                            // update completes, so a failed write fails the work.
                                            if (response.isSuccessful()) {
                                                article.setSynced(true);
                                                article.setBookmarked(false);
                                                return articleDao.update(article)
                                                        .andThen(Single.just(ListenableWorker.Result.success()));
                                            }

                                            int code = response.code();
                                            // A 5xx response is retried with WorkManager's
                                            // backoff; other non-2xx codes such as 404 end as
                                            // failure.
                                            if (code >= 500) {
                                                return Single.just(ListenableWorker.Result.retry());
                                            }

                                            return Single.just(ListenableWorker.Result.failure());
                                        }));
                    }

                    return Single.just(ListenableWorker.Result.failure());
                });
    }

    public static OneTimeWorkRequest buildRequest(int articleId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        Data data = new Data.Builder()
                .putInt("WORKER_DATA_ARTICLE_ID", articleId)
                .build();

        // Tagged per article, for example WORKER_REMOVE_BOOKMARK_7 for id 7, so the pending
        // removal for one article can be found or cancelled by tag.
        return new OneTimeWorkRequest.Builder(RemoveBookmarkWorker.class)
                .addTag(String.format("WORKER_REMOVE_BOOKMARK_%s", articleId))
                .setConstraints(constraints)
                .setInputData(data)
                .build();
    }
}
