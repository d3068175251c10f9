/*
 * Declares Retrofit calls for crops, a coordinate-based weather forecast and attaching a farmer
 * card. The attach path has no leading slash, so unlike the others it resolves under the base
 * URL's own path.
 */
package co.altaria.education.data.remote;

import co.altaria.education.data.remote.model.AttachFarmerResponse;
import co.altaria.education.data.remote.model.FarmerCardData;
import co.altaria.education.data.remote.model.WeatherInfo;
import co.altaria.education.model.Crop;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CropApi {

    @GET("/v2/farmer-education/crops")
    Single<List<Crop>> fetchCrops();

    /**
     * Coordinates go out verbatim as query strings, so callers pick their format.
     */
    @GET("/v2/farmer-education/weather/forecast")
    Single<List<WeatherInfo>> fetchWeatherInfo(@Query("latitude") String latitude,
                                               @Query("longitude") String longitude);

    /** Attaches a farmer card to the user account */
    @POST("farmer-identification/attach-farmer")
    Single<AttachFarmerResponse> attachFarmerCard(@Body FarmerCardData data);
}
