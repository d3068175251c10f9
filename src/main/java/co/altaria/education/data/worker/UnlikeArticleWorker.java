/*
 * Runs as a WorkManager job that tells the server an article is no longer liked and then records
 * that locally. createWork reads the article id, checks through articleDao that the row exists,
 * loads it and calls articleApi.unlike with its remote id. A successful response marks the local
 * article synced and not liked and saves it before reporting success. Server errors retry and
 * other responses fail. buildRequest makes the one-time, network-constrained request that carries
 * the id.
 */
package co.altaria.education.data.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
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

public class UnlikeArticleWorker extends RxWorker {

    @Inject
    ArticleDao articleDao;

    @Inject
    ArticleApi articleApi;

    public UnlikeArticleWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        // The context must be the App instance or the cast throws; the two fields stay null until
        // inject returns.
        super(context, workerParams);

        ((App)context).getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        Data arguments = getInputData();
        // A missing key gives 0, which goes to existsWhere like any other id.
        final int articleId = arguments.getInt("WORKER_DATA_ARTICLE_ID",0);

        return articleDao.existsWhere(articleId).flatMap(exists -> {

            // A deleted article cannot be updated locally, so the job fails without calling the
            // server.
            if(!exists){
                return Single.just(Result.failure());
            }

            // firstOrError takes the first emission of the article query and errors if the query
            // completes empty; the article is then taken out of its ArticleWithCategory.
            return  articleDao.selectArticleWithCategoryWhere(articleId).firstOrError().map(ArticleWithCategory::getArticle).flatMap(fetchedArticle -> {

                // An exception from unlike or from the database calls is not caught here, so the
                // Single errors and RxWorker ends the work as failure.
                return articleApi.unlike(fetchedArticle.getRemoteId())
                        .flatMap(response -> {

                            if(response.isSuccessful()) {
                                // The flags are set on the fetched object and written back only
                                // after a successful response, so a failed call leaves the stored
                                // row unchanged.
                                fetchedArticle.setSynced(true);
                                fetchedArticle.setLiked(false);

                                return articleDao.update(fetchedArticle)
                                        .andThen(Single.just(Result.success()));
                            }
                            int status = response.code();

                            // Server errors (500 and above) are retried. Every other non-successful
                            // code, such as 404, ends as failure.
                            if(status >= 500){
                                return Single.just(Result.retry());

                            }

                            return Single.just(Result.failure());
                        });
            });
        });
    }

    /**
     * As in SyncSurveyWorker.buildRequest, a connected network is required, the id is stored under
     * the key createWork reads, and the tag embeds it, so id 7 gives WORKER_UNLIKE_ARTICLE_7.
     */
    public static OneTimeWorkRequest buildRequest(int articleId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data data = new Data.Builder()
                .putInt("WORKER_DATA_ARTICLE_ID", articleId)
                .build();


        return new OneTimeWorkRequest.Builder(UnlikeArticleWorker.class)
                .addTag(String.format("WORKER_UNLIKE_ARTICLE_%s", articleId))
                .setConstraints(constraints)
                .setInputData(data)
                .build();
    }
}
