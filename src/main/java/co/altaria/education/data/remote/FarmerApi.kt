/*
 * Declares a Retrofit endpoint that posts farmer card data and suspends until the attach response
 * is parsed.
 */
package co.altaria.education.data.remote

import co.altaria.education.data.remote.model.AttachFarmerResponse
import co.altaria.education.data.remote.model.FarmerCardData

import retrofit2.http.Body
import retrofit2.http.POST

interface FarmerApi {


    @POST("farmer-identification/attach-farmer")
    suspend fun attachFarmerCard(@Body farmerCardData: FarmerCardData):AttachFarmerResponse
}
