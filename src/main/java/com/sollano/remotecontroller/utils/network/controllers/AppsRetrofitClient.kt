/*
 * Builds and caches the Retrofit client for the apps backend. Its API path and its icon storage
 * path both come from one base URL, which is read from a system property on every access.
 * getInstance rebuilds the client whenever the current API URL differs from the one the cached
 * client was built with, so a changed property takes effect on the next call. Each request first
 * passes through NetworkConnectionInterceptor and then through the logging interceptor.
 * NetworkConnectionInterceptor answers locally when no Wi-Fi, cellular or Ethernet network is
 * active, and it turns any exception from the request into a 400 response.
 */
package com.sollano.remotecontroller.utils.network.controllers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.interfaces.AppsInterface
import com.sollano.remotecontroller.utils.toastMe
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class AppsRetrofitClient {

    companion object {

        /** The icon backend; the system property "apps.backend.url" points it at another host. */
        private val backendUrl: String get() = System.getProperty("apps.backend.url", "https://apps-backend.example/")
        /**
         * These are getters, not stored values, so both URLs are rebuilt from the property on
         * every read.
         */
        private val BASE_APPS_URL: String get() = backendUrl + "api/"
        val BASE_ICON_URL: String get() = backendUrl + "storage/"
        private var instance: AppsInterface? = null
        /**
         * Holds the API URL the cached instance was built for, so getInstance can tell when the
         * property has changed.
         */
        private var instanceUrl: String? = null

        /**
         * Synchronized on the companion so two threads cannot rebuild the client and assign
         * instance and instanceUrl at the same time.
         */
        @Synchronized
        fun getInstance(): AppsInterface {
            if (instance == null || instanceUrl != BASE_APPS_URL) {
                instanceUrl = BASE_APPS_URL
                // Lenient Gson accepts loosely formed JSON. Retrofit tries converter factories in
                // the order they are added, so the Gson converter is asked before the scalars
                // converter.
                val gson = GsonBuilder().setLenient().create()

                // Application interceptors run in the order they are added. When the device is
                // offline, the connectivity interceptor returns before calling proceed, so the
                // logging interceptor never sees that request.
                val client = OkHttpClient.Builder()
                    .cache(null)
                    .addInterceptor(
                        NetworkConnectionInterceptor(
                            Application.getInstance()
                        )
                    )
                    .addInterceptor(HttpLoggingInterceptor())
                    .build()

                instance = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(BASE_APPS_URL)
                    .build()
                    .create(AppsInterface::class.java)
            }
            return instance!!
        }

    }

    class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Offline: show a toast and answer locally with an empty JSON object
            if (!isConnected()) {
                val gson = Gson()
                val jsonObject = emptyMap<String, Any>()
                val jsonString = gson.toJson(jsonObject).toString()
                val responseBody = jsonString.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

                // A new Main-dispatcher scope is used for the toast because intercept may run off
                // the main thread.
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                coroutineScope.launch {
                    "Please check your internet connection!".toastMe()
                }

                // The local reply has code 200 and body {}, so callers see a successful call with
                // an empty object, and the message carries the offline text.
                return Response.Builder()
                    .code(200)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(responseBody)
                    .message("Please check your internet connection!")
                    .build()
            }

            val builder = chain.request().newBuilder()
            // Any exception from the rest of the chain, not only a timeout, becomes a local 400
            // response. That response has body [] and the message Connection timeout!, so the call
            // does not throw to Retrofit.
            return try {
                chain.proceed(builder.build())
            } catch (e: Exception) {
                val gson = Gson()
                val jsonObject = emptyList<Any>()
                val jsonString = gson.toJson(jsonObject).toString()
                val responseBody = jsonString.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

                return Response.Builder()
                    .code(400)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(responseBody)
                    .message("Connection timeout!")
                    .build()
            }
        }

        private fun isConnected(): Boolean = isInternetAvailable(mContext)

        /**
         * Returns true only when the active network reports Wi-Fi, cellular or Ethernet transport.
         * A missing ConnectivityManager, no active network or null capabilities all fall through
         * to false. It checks the transport type only, not whether the internet can actually be
         * reached.
         */
        private fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.let {
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                capabilities?.let {
                    return when {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }
            }
            return false
        }
    }

    class NoConnectivityException : IOException() {
        override val message: String
            get() = "No Internet Connection"
    }

}
