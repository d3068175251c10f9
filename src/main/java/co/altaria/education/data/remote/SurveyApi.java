/*
 * Declares Retrofit calls to list surveys and to fetch one survey's raw responses.
 */
package co.altaria.education.data.remote;

import co.altaria.education.data.remote.model.GetSurveysResponseDTO;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SurveyApi {

    
    /**
     * The query parameter is fixed inside the relative URL, so every listing sends the same value.
     */
    String SURVEYS = "/surveys?deployment_channel=5";

    @GET(SURVEYS)
    Single<GetSurveysResponseDTO> fetchSurveys();


    @GET("/surveys/{surveyId}/responses")
    Call<ResponseBody> fetchSurveyResponses(@Path("surveyId") String surveyId);

}
