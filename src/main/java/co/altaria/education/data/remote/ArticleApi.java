/*
 * Declares the Retrofit endpoints for listing articles and for per-article metrics, likes,
 * bookmarks and ratings, each returning an RxJava Single that sends the request when subscribed.
 * Every path is built from one base constant, and per-article calls put the numeric id into the
 * path.
 */
package co.altaria.education.data.remote;

import co.altaria.education.data.remote.model.ArticleResponseDTO;
import co.altaria.education.data.remote.model.GetBookmarkResponseDTO;
import co.altaria.education.data.remote.model.SaveMetricRequestDTO;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ArticleApi {

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, dropping any path
     * segment of the configured base URL.
     */
    String ARTICLES = "/insyte/articles";


    @GET(ARTICLES)
    Single<ArticleResponseDTO> fetchArticles(@QueryMap Map<String, String> pageItems);

    /**
     * Wrapping ResponseBody in Response lets callers check the status code themselves, since no
     * DTO is parsed for these writes.
     */
    @POST(ARTICLES + "/{articleId}/metrics")
    Single<Response<ResponseBody>> saveMetric(@Path("articleId") int articleId, @Body SaveMetricRequestDTO requestBody);

    @POST(ARTICLES + "/{articleId}/likes")
    Single<Response<ResponseBody>> like(@Path("articleId") int articleId);

    @DELETE(ARTICLES + "/{articleId}/likes")
    Single<Response<ResponseBody>> unlike(@Path("articleId") int articleId);

    @POST(ARTICLES + "/{articleId}/bookmarks")
    Single<Response<ResponseBody>> saveBookmark(@Path("articleId") int articleId);

    @GET(ARTICLES + "/bookmarks")
    Single<GetBookmarkResponseDTO> fetchBookmarks();

    @DELETE(ARTICLES + "/{articleId}/bookmarks")
    Single<Response<ResponseBody>> removeBookmark(@Path("articleId") int articleId);

    @FormUrlEncoded
    @POST(ARTICLES + "/{articleId}/ratings")
    Single<Response<ResponseBody>> saveRating(@Path("articleId") int articleId,
                                           @Field("rating") int value);

}
