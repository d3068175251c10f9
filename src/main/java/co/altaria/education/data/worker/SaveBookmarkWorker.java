/*
 * Saves a bookmark for one local article on the server in the background, once a network is
 * available. buildRequest puts the local article id into the input data, and createWork reads it,
 * logs it and checks that the row exists. createWork then loads the row and calls the
 * save-bookmark endpoint with its remote id. On a 2xx reply it writes the row back as bookmarked
 * and synced. Fields are injected in the constructor and must be set before createWork runs.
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
import co.altaria.education.util.AppExecutors;

import io.reactivex.Single;

import javax.inject.Inject;

import timber.log.Timber;

public class SaveBookmarkWorker extends RxWorker {

    @Inject
    AppExecutors appExecutors;

    @Inject
    ArticleDao articleDao;

    @Inject
    ArticleApi articleApi;

    public SaveBookmarkWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((App) context).getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        Data data = getInputData();
        int articleId = data.getInt("WORKER_DATA_ARTICLE_ID", 0);
        // Logs the id actually read, which is 0 when the key is missing from the input data.
        Timber.i("ARTICLE ID: %s", articleId);

        return articleDao.existsWhere(articleId)
                .flatMap(articleExists -> {
                    if (articleExists) {
                        // firstOrError uses only the first emission of the row query. An empty
                        // query, or an exception from the API call, fails the Single and does not
                        // lead to retry.
                        return articleDao.selectArticleWithCategoryWhere(articleId)
                                .firstOrError()
                                .map(ArticleWithCategory::getArticle)
                                .flatMap(article -> articleApi.saveBookmark(article.getRemoteId())
                                        .flatMap(response -> {
                                            // The flags are set on the loaded object and then
                                            // saved. Success is reported only after the update
                                            // completes, so a failed write fails the work.
                                            if (response.isSuccessful()) {
                                                article.setSynced(true);
                                                article.setBookmarked(true);
                                                return articleDao.update(article)
                                                        .andThen(Single.just(ListenableWorker.Result.success()));
                                            }

                                            int code = response.code();
                                            // A 5xx response is retried with WorkManager's
                                            // backoff; other non-2xx codes end as failure.
                                            if (code >= 500) {
                                                return Single.just(ListenableWorker.Result.retry());
                                            }

                                            return Single.just(ListenableWorker.Result.failure());
                                        }));
                    }
                    // Reached when the row is absent: the work fails without contacting the
                    // server.
                    return Single.just(ListenableWorker.Result.failure());
                });
    }

    /**
     * No tag is added here, so this request cannot be looked up or cancelled by a per-article tag
     * as the other article requests can.
     */
    public static OneTimeWorkRequest buildRequest(int articleId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        Data data = new Data.Builder()
                .putInt("WORKER_DATA_ARTICLE_ID", articleId)
                .build();

        return new OneTimeWorkRequest.Builder(SaveBookmarkWorker.class)
                .setConstraints(constraints)
                .setInputData(data)
                .build();
    }

}
