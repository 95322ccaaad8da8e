/*
 * Pairing goes start, then pair with the request token and PIN, or cancel with the same body. Key
 * and launch calls pass the token in the AUTH header, and every call uses PUT.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

/** The Vizio SmartCast API on https://<ip>:7345/. Control calls carry the pairing's auth token. */
interface VizioTVInterface {

    @PUT("pairing/start")
    suspend fun sendPairRequest(@Body body: VizioPairBody): Response<VizioPairResponse>

    @PUT("pairing/pair")
    suspend fun sendPinRequest(@Body body: VizioPinBody): Response<VizioPairResponse>

    /**
     * Takes the same VizioPinBody as pairing/pair.
     */
    @PUT("pairing/cancel")
    suspend fun cancelPinRequest(@Body body: VizioPinBody): Response<ResponseBody>

    @PUT("key_command/")
    suspend fun sendKeyCommand(@Header("AUTH") authorization: String, @Body body: VizioKeyListBody): Response<ResponseBody>

    @PUT("app/launch")
    suspend fun launchApp(@Header("AUTH") authorization: String, @Body appBody: VizioAppBody): Response<ResponseBody>
}
