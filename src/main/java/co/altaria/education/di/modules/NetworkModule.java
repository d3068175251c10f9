/*
 * Builds the app's HTTP stack for dependency injection: a Gson instance and an OkHttpClient feed a
 * Retrofit instance, and each remote API interface is created from that Retrofit. The client
 * stamps every request with the tokens stored in PrefManager and with fixed app headers. One
 * singleton AuthServiceHolder is shared by the TokenAuthenticator and the UserApi provider, which
 * places the UserApi on it. The base URL given to the constructor is read whenever a Retrofit is
 * built, and the request interceptor replaces it with the stored preference on every request.
 */
package co.altaria.education.di.modules;

import android.app.Application;

import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.AccessTokens;
import co.altaria.education.data.remote.ArticleApi;
import co.altaria.education.data.remote.AuthServiceHolder;
import co.altaria.education.data.remote.CategoryApi;
import co.altaria.education.data.remote.CourseApi;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.data.remote.FarmerApi;
import co.altaria.education.data.remote.GameApi;
import co.altaria.education.data.remote.LeaderboardApi;
import co.altaria.education.data.remote.SurveyApi;
import co.altaria.education.data.remote.TokenAuthenticator;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;
import co.altaria.education.util.XmlOrJsonConverterFactory;

import com.cloudinary.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.yariksoffice.lingver.Lingver;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Including ApplicationModule makes its bindings part of any component that uses this module.
 */
@Module(includes = {ApplicationModule.class})
public class NetworkModule {
    // Root URL for Retrofit. The constructor sets it, and the interceptor in provideOkHttpClient
    // then overwrites it from PrefManager on each request, so any Retrofit built after that point
    // uses the stored value.
    private String baseUrl;

    // The URL must be a well-formed absolute URL, because Retrofit.Builder.baseUrl rejects a
    // malformed one with IllegalArgumentException when provideRetrofit runs.
    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    // Unscoped, so each client gets a fresh interceptor. At level NONE it passes requests and
    // responses through without logging anything.
    @Provides
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        return new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    // Singleton, so TokenAuthenticator and provideUserRemoteDataSource share one holder. The
    // UserApi is set on it only when that provider first runs.
    @Provides
    @Singleton
    AuthServiceHolder provideAuthServiceHolder() {
        return new AuthServiceHolder();
    }

    // Unscoped, so every OkHttpClient that is built gets its own authenticator, which holds the
    // application context rather than the Application object.
    @Provides
    TokenAuthenticator provideTokenAuthenticator(AuthServiceHolder authServiceHolder, PrefManager manager, Application application) {
        return new TokenAuthenticator(authServiceHolder, manager, application.getApplicationContext());
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // The LocalDateTime adapter reads a JSON string in the pattern year-month-day, a space,
        // then hour:minute:second. A string in any other shape makes LocalDateTime.parse throw
        // DateTimeParseException and fails the whole response.
        return new GsonBuilder()
                .setPrettyPrinting()
                .registerTypeAdapter(LocalDateTime.class, (JsonDeserializer<LocalDateTime>)
                        (json, type, context) -> LocalDateTime.parse(json.getAsString(),
                                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC))).create();
    }

    // Unscoped, so every injection builds a new client. The header interceptor is added before the
    // logging interceptor, so any log output would include the headers it adds. Connect and read
    // timeouts are both three minutes. OkHttp consults the authenticator when a response comes
    // back 401.
    @Provides
    OkHttpClient provideOkHttpClient(PrefManager prefManager, HttpLoggingInterceptor httpLoggingInterceptor, TokenAuthenticator tokenAuthenticator) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    final Request.Builder builder = chain.request().newBuilder();
                    // Tokens are read on every request instead of once at build time, so a login
                    // or token refresh takes effect on the next call without rebuilding the
                    // client.
                    AccessTokens accessTokens = prefManager.getAccessTokens();
                    Lingver.getInstance();
                    // With no stored tokens, only the app, locale and content headers below are
                    // sent. When tokens exist, the auth and user tokens must be non-null because
                    // OkHttp's addHeader rejects a null value; only the org token is checked.
                    if (accessTokens != null) {
                        builder.addHeader("Auth-Token", accessTokens.getAuthToken());
                        builder.addHeader("User-Token", accessTokens.getUserToken());
                        if (accessTokens.getOrgToken() != null) {
                            builder.addHeader("Org-Token", accessTokens.getOrgToken());
                        }
                        String bearerToken = accessTokens.getBearerToken();
                        // Authorization is added only for a non-blank bearer token. For example, a
                        // stored value abc gives Bearer abc, while an empty or whitespace-only
                        // value adds nothing.
                        if (StringUtils.isNotBlank(bearerToken)) {
                            builder.addHeader("Authorization", "Bearer " + bearerToken);
                        }
                    }
                    // Keep the module's base URL in sync with the stored preference
                    baseUrl = prefManager.getBaseUrl();
                    // addHeader appends rather than replaces, so a request that already carries
                    // Content-Type or Accept will send both values.
                    builder.addHeader("App-Name", "education");
                    // Sends only the language code of the default locale, with no region. For
                    // example, English (United States) is sent as en.
                    builder.addHeader("App-Locale", Locale.getDefault().getLanguage());
                    builder.addHeader("Content-Type", "application/json");
                    builder.addHeader("Accept", "application/json");
                    // The logging interceptor, and after it the network, receive this rebuilt
                    // request with all added headers.
                    return chain.proceed(builder.build());
                })
                .readTimeout(3, TimeUnit.MINUTES)
                .connectTimeout(3, TimeUnit.MINUTES)
                .addInterceptor(httpLoggingInterceptor)
                .authenticator(tokenAuthenticator)
                .build();
    }


    // Singleton, so it keeps the OkHttpClient injected on its first use. Because
    // provideOkHttpClient is unscoped, that client is a separate instance from the ones given to
    // Retrofit.
    @Provides
    @Singleton
    MediaUtil provideMediaUtil(Application application, OkHttpClient okHttpClient) {
        return new MediaUtil(application.getApplicationContext(), okHttpClient);
    }

    // Unscoped. baseUrl is read when this runs, so the URL used depends on whether a request has
    // already replaced it. RxJava2CallAdapterFactory lets API methods return RxJava 2 types, and
    // the converter factory receives the shared Gson.
    @Provides
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(new XmlOrJsonConverterFactory(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    @Provides
    @Singleton
    UserApi provideUserRemoteDataSource(Retrofit retrofit, AuthServiceHolder authServiceHolder) {
        UserApi userService = retrofit.create(UserApi.class);
        // Besides returning the UserApi, this stores it in the shared AuthServiceHolder. Because
        // the provider is a singleton, that happens once, the first time UserApi is injected.
        authServiceHolder.setUserApi(userService);
        return userService;
    }

    // Each API provider from here down is a singleton, so each interface is created once from the
    // Retrofit supplied at that moment and then keeps that Retrofit.
    @Provides
    @Singleton
    CategoryApi provideCategoryRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(CategoryApi.class);
    }

    @Provides
    @Singleton
    SurveyApi provideInfestationRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(SurveyApi.class);
    }

    @Provides
    @Singleton
    ArticleApi provideArticleRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(ArticleApi.class);
    }

    @Provides
    @Singleton
    CropApi provideCropRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(CropApi.class);
    }

    @Provides
    @Singleton
    FarmerApi provideFarmerRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(FarmerApi.class);
    }

    @Provides
    @Singleton
    GameApi provideGameApi(Retrofit retrofit) {
        return retrofit.create(GameApi.class);
    }

    @Provides
    @Singleton
    LeaderboardApi provideLeaderboardApi(Retrofit retrofit) {
        return retrofit.create(LeaderboardApi.class);
    }


    @Provides
    @Singleton
    CourseApi provideCourseRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(CourseApi.class);
    }

    @Provides
    @Singleton
    NetworkUtil provideNetworkHelper(Application application) {
        return new NetworkUtil(application.getApplicationContext());
    }


    // Unscoped, but WorkManager.getInstance returns the process-wide instance, and WorkManager
    // must already be initialized when it is called.
    @Provides
    WorkManager provideWorkManager(Application application) {
        return WorkManager.getInstance(application.getApplicationContext());
    }
}
