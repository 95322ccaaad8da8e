/*
 * Maps the TV's endpoints to suspend calls that return the whole Retrofit Response, so callers
 * check status codes and read headers themselves. Control calls take the cookie as a plain
 * argument; nothing here stores it.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.sollano.remotecontroller.utils.network.entity.AppListBody
import com.sollano.remotecontroller.utils.network.entity.AppListResponse
import com.sollano.remotecontroller.utils.network.entity.BraviaAuthBody
import com.sollano.remotecontroller.utils.network.entity.InputTextBody
import com.sollano.remotecontroller.utils.network.entity.LaunchAppBody
import com.sollano.remotecontroller.utils.network.entity.LaunchAppResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The Sony TV's REST API under http://<ip>/sony/. Calls after pairing carry the cookie that the
 * TV set when it accepted this remote.
 */
interface BraviaInterface {

    @POST("system")
    suspend fun pingSonyTv(@Body body: BraviaAuthBody): Response<LaunchAppResponse>

    /**
     * The same accessControl endpoint serves the first registration and, below, the retry that
     * adds an Authorization header.
     */
    @POST("accessControl")
    suspend fun authorizeController(@Body body: BraviaAuthBody): Response<LaunchAppResponse>

    @POST("accessControl")
    suspend fun authorizeControllerWithPin(
        @Header("Authorization") authorization: String,
        @Body body: BraviaAuthBody
    ): Response<LaunchAppResponse>

    /**
     * The SOAPACTION header is fixed; the caller supplies the whole IRCC body as raw bytes.
     */
    @Headers("SOAPACTION: \"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
    @POST("IRCC")
    suspend fun sendButtonCode(@Header("Cookie") authToken: String, @Body body: RequestBody): Response<Unit>

    /**
     * getApplicationsList, launchApp and inputText all post to appControl and differ only in the
     * method their body names.
     */
    @POST("appControl")
    suspend fun getApplicationsList(@Header("Cookie") authToken: String, @Body body: AppListBody): Response<AppListResponse>

    @POST("appControl")
    suspend fun launchApp(@Header("Cookie") authToken: String, @Body body: LaunchAppBody): Response<LaunchAppResponse>

    @POST("appControl")
    suspend fun inputText(@Header("Cookie") authToken: String, @Body body: InputTextBody): Response<LaunchAppResponse>
}
