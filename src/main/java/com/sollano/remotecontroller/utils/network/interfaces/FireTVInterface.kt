/*
 * Retrofit declarations for a remote FireTV service, where every suspend method sends the same
 * fixed headers. Most calls also carry the TV token in an x-client-token header; validateDevice
 * and the two pin calls do not. Results come wrapped in Response, so callers check the status and
 * the nullable body instead of catching HTTP errors.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FireTVInterface {

    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    @POST
    suspend fun validateDevice(@Url url: String): Response<Unit>

    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    /**
     * This shares sendAction's endpoint but posts no body, so the action travels only as a query
     * parameter.
     */
    @POST("v1/FireTV")
    suspend fun sendSingleAction(
        @Header("x-client-token") tvToken: String,
        @Query("action") action: String
    ): Response<FireTVDescriptionResponse>



    @GET("v1/FireTV/apps")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    /**
     * The JSON array deserializes into DeviceApp entries.
     */
    suspend fun fetchApps(@Header("x-client-token") tvToken: String): Response<List<DeviceApp>>


    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    /**
     * Retrofit substitutes appId into the path and URL-encodes it.
     */
    @POST("v1/FireTV/app/{appId}")
    suspend fun openApp(
        @Path("appId") appId: String,
        @Header("x-client-token") tvToken: String
    ): Response<FireTVDescriptionResponse>


    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    /**
     * Same call as sendSingleAction, plus a KeyActionData body.
     */
    @POST("v1/FireTV")
    suspend fun sendAction(
        @Header("x-client-token") tvToken: String,
        @Query("action") action: String,
        @Body body: KeyActionData
    ): Response<FireTVDescriptionResponse>


    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    /**
     * Callers who omit body get an all-null FireTVMediaActionBody through the Kotlin default
     * argument.
     */
    @POST("v1/FireTV/media")
    suspend fun sendMediaAction(
        @Header("x-client-token") tvToken: String,
        @Query("action") action: String,
        @Body body: FireTVMediaActionBody = FireTVMediaActionBody()
    ): Response<FireTVDescriptionResponse>

    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    @POST("v1/FireTV/text")
    suspend fun sendText(
        @Header("x-client-token") tvToken: String,
        @Body body: FireTVKeyboardBody
    ): Response<FireTVDescriptionResponse>


    /**
     * Reads text from the same path that sendText posts to, returning it as KeyboardResponse.
     */
    @GET("v1/FireTV/text")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    suspend fun getText(
        @Header("x-client-token") tvToken: String
    ): Response<KeyboardResponse>


    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    /**
     * Sends only a friendly name and no token header.
     */
    @POST("v1/FireTV/pin/display")
    suspend fun sendPairRequest(@Body body: FireTVPINRequestBody): Response<FireTVDescriptionResponse>


    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: YOUR_API_KEY"
    )
    /**
     * Posts the PIN to the verify path, also without a token.
     */
    @POST("v1/FireTV/pin/verify")
    suspend fun sendPIN(@Body body: FireTVPINBody): Response<FireTVDescriptionResponse>


}
