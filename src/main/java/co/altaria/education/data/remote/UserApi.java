/*
 * Declares Retrofit calls for account work (login by password, social token, QR code or one-time
 * code, registration, phone verification, organisation choice, password recovery, and profile,
 * location and device updates) plus two external fetches. Only the two absolute-URL fetches return
 * RxJava Singles that run on subscription; every other method returns a Call that the caller must
 * execute or enqueue itself. Root-relative paths resolve against the configured base host, but the
 * absolute URLs bypass it entirely.
 */
package co.altaria.education.data.remote;

import co.altaria.education.data.local.model.CovidData;
import co.altaria.education.data.remote.model.ForgotPasswordRequestDTO;
import co.altaria.education.data.remote.model.ForgotPasswordResponseDTO;
import co.altaria.education.data.remote.model.GetOrganizationResponseDTO;
import co.altaria.education.data.remote.model.GetOtpRequestDTO;
import co.altaria.education.data.remote.model.GetOtpResponseDTO;
import co.altaria.education.data.remote.model.InitiatePhoneNumberRequestDTO;
import co.altaria.education.data.remote.model.LoginRequestDTO;
import co.altaria.education.data.remote.model.LoginResponseDTO;
import co.altaria.education.data.remote.model.NewsResponseDTO;
import co.altaria.education.data.remote.model.OauthLoginRequestDTO;
import co.altaria.education.data.remote.model.PhoneLoginResponseDTO;
import co.altaria.education.data.remote.model.QRCodeLoginRequestDTO;
import co.altaria.education.data.remote.model.RegisterRequestDTO;
import co.altaria.education.data.remote.model.RegisterResponseDTO;
import co.altaria.education.data.remote.model.ResetPasswordRequestDTO;
import co.altaria.education.data.remote.model.ResetPasswordResponseDTO;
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
import co.altaria.education.util.Xml;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface UserApi {

    /**
     * A full URL here overrides the base URL, so this request goes to a separate public host, with
     * its query parameters fixed in the string.
     */
    @GET("https://disease.sh/v3/covid-19/countries/CIV?yesterday=yesterday&strict=true")
    Single<CovidData> fetchCovidInformation();

    /**
     * Password, social and QR logins share LoginResponseDTO, while the OTP path answers with
     * PhoneLoginResponseDTO.
     */
    @POST("/login")
    Call<LoginResponseDTO> login(@Body LoginRequestDTO requestDTO);

    @POST("/register")
    Call<RegisterResponseDTO> register(@Body RegisterRequestDTO requestDTO);

    /**
     * Multipart sends the file as one part and each map entry as a named part; RequestBody values
     * let callers set each part's content type.
     */
    @Multipart
    @POST("/user/profile")
    Call<SaveProfileResponseDTO> saveProfile(@Part MultipartBody.Part file,
                                      @PartMap Map<String, RequestBody> partMap);

    @POST("/login/social")
    Call<LoginResponseDTO> oauthLogin(@Body OauthLoginRequestDTO requestDTO);

    @GET("/organisations")
    Call<GetOrganizationResponseDTO> getOrganizations();

    /**
     * Returns the raw OkHttp body, so callers must read or close it themselves; no DTO is parsed.
     */
    @POST("/verifications/phone/create")
    Call<ResponseBody> initiatePhoneNumberVerification(@Body InitiatePhoneNumberRequestDTO requestDTO);

    @POST("/verifications/phone")
    Call<VerifyAccountResponseDTO> verifyAccount(@Body VerifyAccountRequestDTO requestDTO);

    @POST("/login/qr-code")
    Call<LoginResponseDTO> qrLogin(@Body QRCodeLoginRequestDTO requestDTO);

    /**
     * The organisation id fills the path as a string, while the body carries the rest of the
     * selection.
     */
    @POST("/organisations/{id}")
    Call<SelectOrganisationResponseDTO> selectOrganization(@Path("id") String organisationID,
                                                           @Body SelectOrganisationRequestDTO requestDTO);

    @POST("/user-locations")
    Call<ResponseBody> setUserLocation(@Body SetUserLocationDTO requestDTO);

    /**
     * This is the only PUT here; the device info travels as the serialized body.
     */
    @PUT("/user/device")
    Call<ResponseBody> updateDeviceInfo(@Body UpdateDeviceInfoRequestDTO requestDTO);

    @POST("/forgot-password")
    Call<ForgotPasswordResponseDTO> forgotPassword(@Body ForgotPasswordRequestDTO requestDTO);

    @POST("/verify-reset-code")
    Call<VerifyCodeResponseDTO> verifyRecoveryCode(@Body VerifyCodeRequestDTO requestDTO);

    @POST("/reset-password")
    Call<ResetPasswordResponseDTO> resetPassword(@Body ResetPasswordRequestDTO requestDTO);

    @Xml
    @GET("https://fr.allafrica.com/tools/headlines/rdf/cotedivoire/headlines.rdf")
    Single<NewsResponseDTO> fetchNewsData();

    @POST("/auth/get-otp")
    Call<GetOtpResponseDTO> getOTPFromServer(@Body GetOtpRequestDTO getOtpRequestDTO);

    @POST("/auth/verify-otp")
    Call<PhoneLoginResponseDTO> verifyOTP(@Body VerifyOtpRequestDTO verifyOtpRequestDTO);
}
