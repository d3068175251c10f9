package co.altaria.education.data.remote

import co.altaria.education.data.remote.model.AttachFarmerResponse
import co.altaria.education.data.remote.model.FarmerCardData

import retrofit2.http.Body
import retrofit2.http.GET

interface FarmerApi {


    @GET("/v2/farmer-education/crops")
    suspend fun attachFarmerCard(@Body farmerCardData: FarmerCardData):AttachFarmerResponse
}
