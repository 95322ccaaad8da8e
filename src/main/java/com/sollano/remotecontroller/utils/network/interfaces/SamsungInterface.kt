/*
 * getTvInfo reads api/v2/ under the base URL, while runApp posts to the path the caller passes,
 * which @Url resolves against that base.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The Samsung TV's REST API on port 8001. */
interface SamsungInterface {

    @GET("api/v2/")
    suspend fun getTvInfo(): Response<ResponseBody>

    @POST
    suspend fun runApp(@Url path: String): Response<ResponseBody>
}
