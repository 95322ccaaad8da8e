/*
 * Keeps one Retrofit interface for the Fire TV remote API and rebuilds it only when the requested
 * IP changes. getInstance is synchronized on the companion, so concurrent callers never build two
 * clients at once or see the two fields half updated.
 */
package com.sollano.remotecontroller.utils.network.controllers

import com.google.gson.GsonBuilder
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.interfaces.FireTVInterface
import com.sollano.remotecontroller.utils.network.ssl.TrustAllCertificates
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The Fire TV's remote API on https://<ip>:8080/. The TV's certificate is self-signed, so it is
 * trusted the same way VizioTVClient trusts the Vizio TV's.
 */
class FireTVRetrofitClient {

    companion object {
        private var instance: FireTVInterface? = null
        private var lastIp: String? = null

        @Synchronized
        fun getInstance(ipAddress: String): FireTVInterface {
            // The same IP returns the cached interface; a different one replaces it, so only the
            // last TV asked for has a client.
            if (instance == null || lastIp != ipAddress) {
                lastIp = ipAddress
                val client = OkHttpClient.Builder()
                    .sslSocketFactory(TrustAllCertificates.socketFactory(), TrustAllCertificates)
                    .hostnameVerifier { _, _ -> true }
                    .cache(null)
                    .addInterceptor(VizioTVClient.NetworkConnectionInterceptor(Application.instance))
                    .addInterceptor(HttpLoggingInterceptor())
                    .build()
                instance = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("https://$ipAddress:8080/")
                    .build()
                    .create(FireTVInterface::class.java)
            }
            // The branch above assigns instance whenever it was null, so the !! cannot throw.
            return instance!!
        }
    }
}
