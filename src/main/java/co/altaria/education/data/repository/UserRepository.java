/*
 * Connects the app's user and account actions to the remote UserApi, the PrefManager preference
 * store and the OrganisationDao table. Each network method first checks connectivity and fails at
 * once with NetworkNotAvailableException when offline. Otherwise it enqueues the Retrofit call
 * from the networkIO executor, does any storage work on diskIO and reports through a
 * RepositoryCallback, usually posted to mainThread. Password, OAuth, QR and OTP logins all pass
 * through handleLoginResponse, which downloads the profile image before it stores the user and
 * tokens and reports success. selectOrganisation expects a user stored by an earlier login or
 * registration, and logout wipes all of this stored state.
 */
package co.altaria.education.data.repository;

import android.util.Log;

import co.altaria.education.data.local.OrganisationDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.AccessTokens;
import co.altaria.education.data.local.model.CovidData;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.data.remote.model.ForgotPasswordRequestDTO;
import co.altaria.education.data.remote.model.ForgotPasswordResponseDTO;
import co.altaria.education.data.remote.model.GetOrganizationResponseDTO;
import co.altaria.education.data.remote.model.GetOtpRequestDTO;
import co.altaria.education.data.remote.model.GetOtpResponseDTO;
import co.altaria.education.data.remote.model.InitiatePhoneNumberRequestDTO;
import co.altaria.education.data.remote.model.LoginRequestDTO;
import co.altaria.education.data.remote.model.LoginResponseDTO;
import co.altaria.education.data.remote.model.OauthLoginRequestDTO;
import co.altaria.education.data.remote.model.PhoneLoginResponseDTO;
import co.altaria.education.data.remote.model.QRCodeLoginRequestDTO;
import co.altaria.education.data.remote.model.RegisterRequestDTO;
import co.altaria.education.data.remote.model.RegisterResponseDTO;
import co.altaria.education.data.remote.model.ResetPasswordRequestDTO;
import co.altaria.education.data.remote.model.ResetPasswordResponseDTO;
import co.altaria.education.data.remote.model.SaveProfileRequestDTO;
import co.altaria.education.data.remote.model.SaveProfileResponseDTO;
import co.altaria.education.data.remote.model.SelectOrganisationRequestDTO;
import co.altaria.education.data.remote.model.SelectOrganisationResponseDTO;
import co.altaria.education.data.remote.model.SetUserLocationDTO;
import co.altaria.education.data.remote.model.UpdateDeviceInfoRequestDTO;
import co.altaria.education.data.remote.model.VerifyAccountRequestDTO;
import co.altaria.education.data.remote.model.VerifyAccountResponseDTO;
import co.altaria.education.data.remote.model.VerifyCodeRequestDTO;
import co.altaria.education.data.remote.model.VerifyCodeResponseDTO;
import co.altaria.education.data.remote.model.VerifyOtpRequestDTO;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.model.ServerDevice;
import co.altaria.education.util.AppExecutors;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.MiscExtKt;
import co.altaria.education.util.NetworkUtil;

import com.google.gson.Gson;
import com.jalmevio.surveys.api.JalmevioDatabase;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds no cached state of its own: every read of the user, tokens, organisation or flags goes to
 * prefManager, so whatever one method stores is what later calls see.
 */
public class UserRepository {

    /**
     * Package-private, as are the next three fields. Holds the organisation list that
     * getOrganisations fetches; it is cleared and written only on diskIO.
     */
    final OrganisationDao organisationDao;
    final PrefManager prefManager;
    /**
     * Supplies the three executors used throughout: networkIO to start calls and run blocking
     * image downloads, diskIO for preference and database writes, and mainThread to deliver
     * results to callers.
     */
    final AppExecutors appExecutors;
    /**
     * Downloads profile images. Callers block on the returned result with blockingAwait, so it is
     * only invoked from networkIO work, never from mainThread.
     */
    final MediaUtil mediaUtil;
    private final NetworkUtil networkUtil;
    private final UserApi userApi;
    private final JalmevioDatabase jalmevioDatabase;

    /**
     * Every collaborator is supplied by injection, and none is created here.
     */
    @Inject
    public UserRepository(AppExecutors appExecutors, OrganisationDao organisationDao, PrefManager prefManager, MediaUtil mediaUtil, NetworkUtil networkUtil, UserApi userApi, JalmevioDatabase jalmevioDatabase) {
        this.appExecutors = appExecutors;
        this.organisationDao = organisationDao;
        this.prefManager = prefManager;
        this.mediaUtil = mediaUtil;
        this.networkUtil = networkUtil;
        this.userApi = userApi;
        this.jalmevioDatabase = jalmevioDatabase;
    }

    /**
     * Uploads the profile as a multipart form. On success it rebuilds the User from the response,
     * saves it, starts an image download and returns the saved copy on the main thread. The stored
     * phone-verified flag ends up as isPhoneNumberVerified, because that setter runs after the one
     * that reads the server's timestamp.
     */
    public void saveUser(SaveProfileRequestDTO saveProfileRequestDTO, RepositoryCallback<User> callback, boolean isPhoneNumberVerified) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }
        String strPhoneNumber = saveProfileRequestDTO.getPhoneNumber();

        // Stays null when the request carries no image, and that null is what saveProfile receives
        // as the image part.
        MultipartBody.Part file = null;
        Map<String, RequestBody> map = new HashMap<>();

        if (saveProfileRequestDTO.getImage() != null) {
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), saveProfileRequestDTO.getImage());
            String preFileName = saveProfileRequestDTO.getImage().getName();
            String postFileName = preFileName;
            try {
                // For example, a name "avatar.jpg?size=200" becomes "avatar.jpg". A name with no
                // '?' is kept whole, because split then returns the entire string as element 0.
                postFileName = preFileName.split("\\?")[0];// strip anything after a '?' from the name
            } catch (Exception e) {
                e.printStackTrace();
            }

            Timber.e("pre file name => %s", preFileName);
            Timber.e("post file name => %s", postFileName);
            file = MultipartBody.Part.createFormData("profile_image", postFileName, fileRequestBody);
        }
        // An effectively final copy, so the lambda below can capture it; file itself is reassigned
        // above and could not be captured.
        MultipartBody.Part imageFile = file;

        // The name, fcm_code, device_id and both level ids are always put into the form. The phone
        // number and email below are added only when they are not blank.
        map.put("name", RequestBody.create(MultipartBody.FORM, saveProfileRequestDTO.getFullName()));

        if (StringUtils.isNotBlank(strPhoneNumber)) {
            map.put("phone_number", RequestBody.create(MultipartBody.FORM, strPhoneNumber));
        }

        String email = saveProfileRequestDTO.getEmail();
        if (StringUtils.isNotBlank(email)) {
            map.put("email", RequestBody.create(MultipartBody.FORM, email));
        }

        map.put("fcm_code", RequestBody.create(MultipartBody.FORM, saveProfileRequestDTO.getFcmCode()));
        map.put("device_id", RequestBody.create(MultipartBody.FORM, saveProfileRequestDTO.getDeviceId()));
        // The numeric ids are sent as text through String.valueOf; for example, an adaptation
        // level of 3 becomes the form value "3".
        map.put("article_adaptation_level_id", RequestBody.create(MultipartBody.FORM, String.valueOf(saveProfileRequestDTO.getAdaptationLevel())));
        map.put("article_climate_zone_id", RequestBody.create(MultipartBody.FORM, String.valueOf(saveProfileRequestDTO.getClimateImpactZone())));
        Log.d("saveUser", new Gson().toJson(saveProfileRequestDTO));
        // The call is started from networkIO. A successful response is handed to diskIO, because
        // the user is written to prefManager there.
        appExecutors.networkIO().execute(() -> userApi.saveProfile(imageFile, map).enqueue(new Callback<SaveProfileResponseDTO>() {

            @Override
            public void onResponse(Call<SaveProfileResponseDTO> call, Response<SaveProfileResponseDTO> response) {
                if (response.isSuccessful()) {
                    appExecutors.diskIO().execute(() -> {

                        SaveProfileResponseDTO.Data responseDTO = response.body().getData();
                        User user = new User(responseDTO.getName(), responseDTO.getPhoneNumber(), responseDTO.getEmail(), responseDTO.getImageUrl(),
                                responseDTO.getGameInfo(), responseDTO.getAdaptationLevel(), responseDTO.getClimateImpactZone());
                        user.setId(responseDTO.getId());
                        user.setUserTypeId(responseDTO.getUserTypeId());
                        user.setPhoneNumberVerified(responseDTO.getPhoneNumberVerifiedAt() != null);
                        user.setPhoneNumberVerified(isPhoneNumberVerified);
                        // The user is written and then read back, so the callback receives what
                        // prefManager returns for the saved user rather than the object built
                        // here.
                        prefManager.setUser(user);
                        User user1 = prefManager.getUser();

                        if (StringUtils.isNotBlank(user.getImageUrl())) {
                            Timber.e("downloading image");
                            // Runs on networkIO because blockingAwait holds its thread until the
                            // image is fetched. The success callback below is posted without
                            // waiting for this download.
                            appExecutors.networkIO().execute(() -> mediaUtil.download(user.getImageUrl()).blockingAwait());
                        } else {
                            Timber.e("no profile image to download");
                        }
                        // Only the successful path is moved to mainThread; the error branch and
                        // onFailure call the callback directly from the Retrofit callback.
                        appExecutors.mainThread().execute(() -> {
                            Timber.i("USER UPDATED!!!!");
                            Timber.i("%s", user1);
                            callback.onSuccess(user1);
                        });
                    });
                } else {
                    // The result of HelperUtil.parseRetrofitError on the error response is what
                    // the caller receives as the failure.
                    callback.onFailure(HelperUtil.parseRetrofitError(response));
                }
            }

            @Override
            public void onFailure(Call<SaveProfileResponseDTO> call, Throwable t) {
                callback.onFailure(t);
            }

        }));
    }

    /**
     * Synchronous: the callback is invoked before this method returns, with whatever user
     * prefManager holds, and no network or executor is involved.
     */
    public void getUser(RepositoryCallback<User> callback) {

        callback.onSuccess(prefManager.getUser());
    }

    /**
     * Returns the server device that selectOrganisation saved from its last successful response.
     */
    public void getServerDevice(RepositoryCallback<ServerDevice> callback) {
        callback.onSuccess(prefManager.getServerDevice());
    }

    public boolean isFirstTimeUse() {
        return prefManager.isFirstTimeUse();
    }

    public void setFirstTimeUse(boolean firstTimeUse) {
        prefManager.setFirstTimeUse(firstTimeUse);
    }

    /**
     * Set back to false by logout, and by selectOrganisation when a different organisation id is
     * chosen.
     */
    public boolean isOrganizationInitialDataLoaded() {
        return prefManager.isOrganizationInitialDataLoaded();
    }

    public void setOrganizationInitialDataLoaded(boolean organizationInitialDataLoaded) {
        prefManager.setOrganizationInitialDataLoaded(organizationInitialDataLoaded);
    }

    /**
     * True whenever access tokens are stored; the tokens are not checked against the server here.
     */
    public boolean isLoggedIn() {
        return prefManager.getAccessTokens() != null;
    }

    /**
     * It needs stored access tokens, a stored organisation and a non-empty org token; an empty
     * string counts as not set.
     */
    public boolean isOrganizationSet() {
        AccessTokens tokens = prefManager.getAccessTokens();
        String orgToken = tokens == null ? null : tokens.getOrgToken();
        return prefManager.getOrganisation() != null && orgToken != null && !orgToken.isEmpty();
    }

    /**
     * Clears the jalmevioDatabase and every preference through the editor, then clears the tokens
     * directly. Both flags are written as false after the wipe, so they exist with explicit false
     * values and are not merely absent.
     */
    public void logout() {
        jalmevioDatabase.clear();
        prefManager.getEditor()
                .clear()
                .apply();

        prefManager.clearAccessToken();
        prefManager.setFirstTimeUse(false);
        prefManager.setOrganizationInitialDataLoaded(false);
    }

    /**
     * Sends the credentials and hands any HTTP response, successful or not, to handleLoginResponse
     * with isPhoneLogin false. Transport failures reach the callback on the main thread.
     */
    public void login(LoginRequestDTO loginRequestDTO, RepositoryCallback<LoginResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.login(loginRequestDTO).enqueue(new Callback<LoginResponseDTO>() {

            @Override
            public void onResponse(Call<LoginResponseDTO> call, Response<LoginResponseDTO> response) {
                handleLoginResponse(response, callback, false);
            }

            @Override
            public void onFailure(Call<LoginResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Follows the same path as login, with OAuth credentials sent to oauthLogin instead.
     */
    public void oauthLogin(OauthLoginRequestDTO loginRequestDTO, RepositoryCallback<LoginResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.oauthLogin(loginRequestDTO).enqueue(new Callback<LoginResponseDTO>() {

            @Override
            public void onResponse(Call<LoginResponseDTO> call, Response<LoginResponseDTO> response) {
                handleLoginResponse(response, callback, false);
            }

            @Override
            public void onFailure(Call<LoginResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }


    /**
     * Follows the same path as login, using the QR code request and the qrLogin endpoint.
     */
    public void qrLogin(QRCodeLoginRequestDTO loginRequestDTO, RepositoryCallback<LoginResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.qrLogin(loginRequestDTO).enqueue(new Callback<LoginResponseDTO>() {

            @Override
            public void onResponse(Call<LoginResponseDTO> call, Response<LoginResponseDTO> response) {
                handleLoginResponse(response, callback, false);
            }

            @Override
            public void onFailure(Call<LoginResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Shared by every login path. On the main thread it builds the User and a new AccessTokens,
     * then moves through networkIO, diskIO and back to mainThread. That order makes the image
     * download finish before the user and tokens are saved, and both saves happen before success
     * is reported. The raw RepositoryCallback type lets it deliver either a LoginResponseDTO or,
     * when isPhoneLogin is true, the PhoneLoginResponseDTO produced by MiscExtKt.
     */
    final void handleLoginResponse(Response<LoginResponseDTO> response, RepositoryCallback callback, boolean isPhoneLogin) {
        appExecutors.mainThread().execute(() -> {
            // A failed login, or one without a body, clears any stored access tokens so a stale
            // session is not kept.
            if (!response.isSuccessful() || response.body() == null) {
                prefManager.clearAccessToken();
                callback.onFailure(HelperUtil.parseRetrofitError(response));
                return;
            }
            LoginResponseDTO loginResponseDTO = response.body();
            LoginResponseDTO.Data data = loginResponseDTO.getData();
            AccessTokens accessTokens = data.getTokens();

            User user = new User(data.getName(), data.getPhoneNumber(), data.getEmail(), data.getImageUrl(),
                    data.getGameInfo(), data.getAdaptationLevel(), data.getClimateImpactZone());
            user.setId(data.getId());
            user.setUserTypeId(data.getUserTypeId());
            // Phone-verified is true whenever the server sent any verification timestamp, whatever
            // its value.
            user.setPhoneNumberVerified(data.getPhoneNumberVerifiedAt() != null);

            // Copies the four token strings into a new AccessTokens that is stored locally, so the
            // stored value does not share the response's object.
            AccessTokens localTokens = new AccessTokens(
                    accessTokens.getAuthToken(),
                    accessTokens.getUserToken(),
                    accessTokens.getOrgToken(),
                    accessTokens.getBearerToken());

            appExecutors.networkIO().execute(() -> {
                // Only a null image URL skips the download; any other value, blank included, is
                // passed to mediaUtil.
                if (user.getImageUrl() != null) {
                    mediaUtil.download(user.getImageUrl()).blockingAwait();
                }
                // Saving waits for the blocking download above, so a slow download also delays
                // when the user and tokens are stored and when success is reported.
                appExecutors.diskIO().execute(() -> {
                    prefManager.setUser(user);
                    prefManager.setAccessTokens(localTokens);
                    appExecutors.mainThread().execute(() -> {
                        // Phone logins were turned into a LoginResponseDTO before this method was
                        // called. They are turned back here, so verifyLoginOtp's callback gets the
                        // PhoneLoginResponseDTO it is typed for.
                        if (isPhoneLogin) {
                            callback.onSuccess(MiscExtKt.toPhoneLoginResponseDTO(loginResponseDTO));
                        } else {
                            callback.onSuccess(loginResponseDTO);
                        }
                    });
                });
            });
        });
    }

    /**
     * Fetches every organisation, replaces the table's contents with the result on diskIO, then
     * reads the table back. Callers therefore receive the stored rows rather than the response
     * list.
     */
    public void getOrganisations(RepositoryCallback<List<Organisation>> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }
        appExecutors.networkIO().execute(() -> userApi.getOrganizations().enqueue(new Callback<GetOrganizationResponseDTO>() {
            @Override
            public void onResponse(Call<GetOrganizationResponseDTO> call, Response<GetOrganizationResponseDTO> response) {
                if (!response.isSuccessful()) {
                    appExecutors.mainThread().execute(() -> callback.onFailure(HelperUtil.parseRetrofitError(response)));
                    return;
                }

                appExecutors.diskIO().execute(() -> {
                    // Deleting before inserting makes the table mirror only the latest response,
                    // so organisations missing from it are dropped.
                    organisationDao.deleteAll();
                    organisationDao.insertAll(response.body().getOrganisations());
                    List<Organisation> organisations = organisationDao.selectAll();
                    appExecutors.mainThread().execute(() -> callback.onSuccess(organisations));
                });
            }

            @Override
            public void onFailure(Call<GetOrganizationResponseDTO> call, Throwable t) {
                callback.onFailure(t);
            }

        }));

    }

    /**
     * Succeeds only when isOrganizationSet holds. Otherwise it reports failure with a null
     * Throwable, so callers must accept a null error.
     */
    public void getOrganisation(RepositoryCallback<Organisation> callback) {
        if (isOrganizationSet()) {
            callback.onSuccess(prefManager.getOrganisation());
        } else {
            callback.onFailure(null);
        }
    }

    /**
     * Registers the chosen organisation with the server and, on success, stores the new tokens,
     * the server device, the user's device response id and the organisation itself. The stored
     * tokens are cleared on each failure path: offline, an error response or a failed call.
     */
    public void selectOrganisation(SelectOrganisationRequestDTO selectOrganisationRequestDTO, RepositoryCallback<SelectOrganisationResponseDTO> callback) {
        Organisation organisationSelected = selectOrganisationRequestDTO.getOrganisation();
        if (!networkUtil.isNetworkAvailable()) {
            prefManager.clearAccessToken();
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }
        // The organisation id goes into the request as decimal text, alongside the request body.
        appExecutors.networkIO().execute(() -> userApi.selectOrganization(String.valueOf(organisationSelected.getId()), selectOrganisationRequestDTO).enqueue(new Callback<SelectOrganisationResponseDTO>() {

            @Override
            public void onResponse(Call<SelectOrganisationResponseDTO> call, Response<SelectOrganisationResponseDTO> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        prefManager.clearAccessToken();
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }
                    SelectOrganisationResponseDTO selectOrganisationResponseDTO = response.body();

                    SelectOrganisationResponseDTO.Data data = selectOrganisationResponseDTO.getData();

                    SelectOrganisationResponseDTO.Tokens tokensDto = data.getTokens();
                    SelectOrganisationResponseDTO.Pivot pivot = data.getPivot();
                    ServerDevice device = tokensDto.getServerDevice();
                    AccessTokens existingTokens = prefManager.getAccessTokens();

                    // A stored non-blank bearer token is kept. Only when no tokens are stored, or
                    // their bearer token is blank, is the pivot's bearer token used. For example,
                    // a stored bearer "abc" stays "abc" whatever the pivot holds.
                    String bearerToken = existingTokens != null ? existingTokens.getBearerToken() : "";
                    if (StringUtils.isBlank(bearerToken)) {
                        bearerToken = pivot.getBearerToken();
                    }

                    // The auth, user and org tokens always come from this response, replacing any
                    // stored ones.
                    AccessTokens accessTokens = new AccessTokens(tokensDto.getAuthToken(), tokensDto.getUserToken(), tokensDto.getOrgToken(), bearerToken);

                    prefManager.setAccessTokens(accessTokens);

                    prefManager.setServerDevice(device);
                    Organisation prevOrganisationSelected = prefManager.getOrganisation();
                    // The flag is reset only when an organisation was stored before and its id
                    // differs from the new one. Choosing the same id again, or choosing one with
                    // none stored, leaves the flag as it was.
                    if (prevOrganisationSelected != null && prevOrganisationSelected.getId() != organisationSelected.getId()) {
                        prefManager.setOrganizationInitialDataLoaded(false);
                    }

                    // Needs a user already stored by an earlier login or registration. The
                    // server's device response id is attached to that user and saved again.
                    User user = prefManager.getUser();
                    user.setUserDeviceResponseId(data.getUserDeviceResponseId());
                    prefManager.setUser(user);

                    // The stored organisation is the one from the request, not anything read from
                    // the response.
                    prefManager.setOrganisation(organisationSelected);

                    callback.onSuccess(selectOrganisationResponseDTO);
                });
            }

            @Override
            public void onFailure(Call<SelectOrganisationResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> {
                    prefManager.clearAccessToken();
                    callback.onFailure(t);
                });
            }
        }));
    }


    /**
     * On success it saves the user built from the response name, contact, image and level fields,
     * together with the returned tokens, all on the main thread. No id, user type or
     * phone-verified flag is set here, and no image is downloaded.
     */
    public void register(RegisterRequestDTO registerRequestDTO, RepositoryCallback<RegisterResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        // Writes the whole request object to the log.
        Timber.i("In Repository: %s", registerRequestDTO);

        appExecutors.networkIO().execute(() -> userApi.register(registerRequestDTO).enqueue(new Callback<RegisterResponseDTO>() {
            @Override
            public void onResponse(Call<RegisterResponseDTO> call, Response<RegisterResponseDTO> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        Timber.e("Sign Up Request Was Not Successful");
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }
                    RegisterResponseDTO registerResponseDTO = response.body();

                    RegisterResponseDTO.Data data = registerResponseDTO.getData();
                    // The same Data object as data, fetched a second time.
                    AccessTokens accessTokensDto = registerResponseDTO.getData().getTokens();

                    User user = new User(data.getName(), data.getPhoneNumber(), data.getEmail(), data.getImageUrl(),
                            data.getGameInfo(), data.getAdaptationLevel(), data.getClimateImpactZone());
                    Timber.i("ACCESS TOKENS received");
                    AccessTokens accessTokens = new AccessTokens(accessTokensDto.getAuthToken(), accessTokensDto.getUserToken(), accessTokensDto.getOrgToken(), accessTokensDto.getBearerToken());

                    prefManager.setUser(user);
                    prefManager.setAccessTokens(accessTokens);
                    callback.onSuccess(response.body());
                });
            }

            @Override
            public void onFailure(Call<RegisterResponseDTO> call, Throwable t) {
                Timber.i(t);
                appExecutors.mainThread().execute(() -> {
                    callback.onFailure(t);
                });
            }
        }));
    }

    /**
     * Returns the server's response unchanged; nothing is stored.
     */
    public void verifyAccount(VerifyAccountRequestDTO verifyAccountRequestDTO, RepositoryCallback<VerifyAccountResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.verifyAccount(verifyAccountRequestDTO).enqueue(new Callback<VerifyAccountResponseDTO>() {
            @Override
            public void onResponse(Call<VerifyAccountResponseDTO> call, Response<VerifyAccountResponseDTO> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        Timber.e("Verify Account Request Was Not Successful.");
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }

                    callback.onSuccess(response.body());
                });
            }

            @Override
            public void onFailure(Call<VerifyAccountResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Calls the recovery-code endpoint and returns its response unchanged, without storing
     * anything.
     */
    public void verifyCode(VerifyCodeRequestDTO verifyCodeRequestDTO, RepositoryCallback<VerifyCodeResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.verifyRecoveryCode(verifyCodeRequestDTO).enqueue(new Callback<VerifyCodeResponseDTO>() {
            @Override
            public void onResponse(Call<VerifyCodeResponseDTO> call, Response<VerifyCodeResponseDTO> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        Timber.e("Verify Account Request Was Not Successful.");
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }
                    callback.onSuccess(response.body());
                });
            }

            @Override
            public void onFailure(Call<VerifyCodeResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Returns the server's response unchanged; nothing is stored.
     */
    public void forgotPassword(ForgotPasswordRequestDTO forgotPasswordRequestDTO, RepositoryCallback<ForgotPasswordResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.forgotPassword(forgotPasswordRequestDTO).enqueue(new Callback<ForgotPasswordResponseDTO>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponseDTO> call, Response<ForgotPasswordResponseDTO> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        Timber.e("Forgot Password Request Was Not Successful");
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }
                    callback.onSuccess(response.body());
                });
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Returns the server's response unchanged; nothing is stored.
     */
    public void resetPassword(ResetPasswordRequestDTO resetPasswordRequestDTO, RepositoryCallback<ResetPasswordResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.resetPassword(resetPasswordRequestDTO).enqueue(new Callback<ResetPasswordResponseDTO>() {
            @Override
            public void onResponse(Call<ResetPasswordResponseDTO> call, Response<ResetPasswordResponseDTO> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        Timber.e("Reset Password Request Not Successful");
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }
                    callback.onSuccess(response.body());
                });
            }

            @Override
            public void onFailure(Call<ResetPasswordResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * The response body is never read, so success is reported with null.
     */
    public void initiatePhoneNumberVerification(InitiatePhoneNumberRequestDTO initiatePhoneNumberRequestDTO, RepositoryCallback<Void> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.initiatePhoneNumberVerification(initiatePhoneNumberRequestDTO).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }
                    callback.onSuccess(null);
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Sends the device info and reports null on success, since the body is not used.
     */
    public void sendDeviceTokenToServer(UpdateDeviceInfoRequestDTO dto, RepositoryCallback<Void> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.updateDeviceInfo(dto).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }
                    callback.onSuccess(null);
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Sends the location and reports null on success; nothing is stored.
     */
    public void sendUserLocationToServer(SetUserLocationDTO setUserLocationDTO, RepositoryCallback<Void> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.setUserLocation(setUserLocationDTO).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                appExecutors.mainThread().execute(() -> {
                    if (!response.isSuccessful()) {
                        Timber.e("Sending Location To Server Request Not Successful");
                        callback.onFailure(HelperUtil.parseRetrofitError(response));
                        return;
                    }
                    callback.onSuccess(null);
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Saves the country ISO code before the request is sent, so the code is kept even when the
     * request fails. Success is reported with null rather than the GetOtpResponseDTO.
     */
    public void requestLoginOtp(GetOtpRequestDTO getOtpRequestDTO, RepositoryCallback<GetOtpResponseDTO> callback) {

        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        prefManager.setCountryISOCode(getOtpRequestDTO.getISOCountryCode());

        appExecutors.networkIO().execute(() ->
                userApi.getOTPFromServer(getOtpRequestDTO).enqueue(new Callback<GetOtpResponseDTO>() {
                    @Override
                    public void onResponse(Call<GetOtpResponseDTO> call, Response<GetOtpResponseDTO> response) {
                        appExecutors.mainThread().execute(() -> {
                            if (!response.isSuccessful()) {
                                Timber.e("Sending Location To Server Request Not Successful");
                                callback.onFailure(HelperUtil.parseRetrofitError(response));
                                return;
                            }
                            callback.onSuccess(null);
                        });
                    }

                    @Override
                    public void onFailure(Call<GetOtpResponseDTO> call, Throwable t) {
                        appExecutors.mainThread().execute(() -> callback.onFailure(t));
                    }
                }));
    }

    /**
     * Turns the phone-login response into a LoginResponseDTO response, so handleLoginResponse can
     * store the user and tokens the same way as the other logins. isPhoneLogin is true so the
     * result is turned back into a PhoneLoginResponseDTO.
     */
    public void verifyLoginOtp(VerifyOtpRequestDTO verifyOtpRequestDTO, RepositoryCallback<PhoneLoginResponseDTO> callback) {
        if (!networkUtil.isNetworkAvailable()) {
            callback.onFailure(new NetworkNotAvailableException());
            return;
        }

        appExecutors.networkIO().execute(() -> userApi.verifyOTP(verifyOtpRequestDTO).enqueue(new Callback<PhoneLoginResponseDTO>() {
            @Override
            public void onResponse(Call<PhoneLoginResponseDTO> call, Response<PhoneLoginResponseDTO> response) {
                handleLoginResponse(MiscExtKt.toLoginResponseDTOResponse(response), callback, true);
            }

            @Override
            public void onFailure(Call<PhoneLoginResponseDTO> call, Throwable t) {
                appExecutors.mainThread().execute(() -> callback.onFailure(t));
            }
        }));
    }

    /**
     * Emits NetworkNotAvailableException when offline. Online, it merges the server fetch, which
     * also caches its result through setCovidData, with the cached copy when one exists. With
     * mergeDelayError, the cached value still arrives if the fetch fails, and the error comes
     * after it. Up to two values may be emitted, in the order they arrive.
     */
    public Observable<CovidData> getCovidInformation() {
        return networkUtil.isNetworkAvailableRx().flatMapObservable(aBoolean -> {
            if (!aBoolean) {
                return Observable.error(new NetworkNotAvailableException());
            }
            CovidData covidData = prefManager.getCovidData();
            // With nothing cached, an empty Observable is used, so only the server result or its
            // error is emitted.
            Observable<CovidData> covidDataDiskObservable = covidData == null ? Observable.empty() : Observable.just(covidData);
            return Observable.mergeDelayError(userApi.fetchCovidInformation()
                    .doOnSuccess(prefManager::setCovidData).toObservable(), covidDataDiskObservable);
        });
    }
}
