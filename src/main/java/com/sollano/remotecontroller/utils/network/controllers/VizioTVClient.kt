/*
 * Builds and caches a Retrofit implementation of VizioTVInterface that talks HTTPS to a TV at port
 * 7345. getInstance rebuilds the client whenever the IP changes, stacking a connectivity
 * interceptor and a logging interceptor on a builder with 60-second timeouts and a dispatcher that
 * runs one request at a time. NetworkConnectionInterceptor short-circuits requests: with no Wi-Fi,
 * cellular or Ethernet transport it returns a made-up 200 with "{}" and shows a toast, and when
 * the network call throws it returns a made-up 400 with "[]". Callers therefore get responses
 * instead of exceptions for both cases.
 */
package com.sollano.remotecontroller.utils.network.controllers

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.interfaces.VizioTVInterface
import com.sollano.remotecontroller.utils.toastMe
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class VizioTVClient {

    class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {

        /**
         * The getter runs on every access, so each request checks the current network again.
         */
        private val isConnected: Boolean

            get() {
                return isInternetAvailable(mContext)
            }

        /**
         * Only the active network's transport type is checked, not whether it reaches the
         * internet, so a local Wi-Fi network without internet access still returns true.
         */
        private fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true
                    }
                }
            }
            return false
        }

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            //Check for connection, answer with an empty response if there is none
            val body: ResponseBody?
            if (!isConnected) {
                // An empty "{}" body with status 200 looks like success to Retrofit, so callers
                // get an object whose fields are left unset.
                body = Gson().toJson(mapOf<Any, Any>())
                    .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // Interceptors run on OkHttp's worker threads, so the toast is posted to the main
                // dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    "Please check your internet connection!".toastMe()
                }
                return Response.Builder()
                    .code(200)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(body)
                    .message("Please check your internet connection!")
                    .build()
            }

            //Get request
            val builder = chain.request().newBuilder()
            // Any exception from proceed, including a 60-second timeout, becomes a 400 whose body
            // is "[]", so Retrofit reports the call as unsuccessful instead of failing it.
            return try {
                chain.proceed(builder.build())
            } catch (e: Exception) {
                body = Gson().toJson(listOf<Any>())
                    .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                Response.Builder()
                    .code(400)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(body)
                    .message("Connection timeout!")
                    .build()
            }
        }

    }

    /**
     * The message is fixed, whatever the cause.
     */
    class NoConnectivityException : IOException() {
        override val message: String
            get() = "No Internet Connection"
    }

    companion object {


        // Function to create an OkHttpClient with SSL bypass
        private fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
            return try {
                // Create a trust manager that does not validate certificate chains
                @SuppressLint("CustomX509TrustManager")
                val trustAllCerts = arrayOf<TrustManager>(
                    object : X509TrustManager {
                        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

                        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

                        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
                    }
                )

                // Install the all-trusting trust manager
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, SecureRandom())


                // Create an SSL socket factory with the custom trust manager
                val sslSocketFactory = sslContext.socketFactory

                val dispatcher = Dispatcher()
                // With maxRequests set to 1, calls queued on this client run strictly one after
                // another.
                dispatcher.maxRequests = 1 // Restrict concurrent requests

                val builder = OkHttpClient.Builder().dispatcher(dispatcher)
                builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                builder.hostnameVerifier { _, _ -> true } // Bypass hostname verification

                builder.connectTimeout(60, TimeUnit.SECONDS)
                builder.readTimeout(60, TimeUnit.SECONDS)
                builder.writeTimeout(60, TimeUnit.SECONDS)

                builder
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        /**
         * instance and lastIp together cache a single client for the most recent IP only.
         */
        private var instance: VizioTVInterface? = null
        private var lastIp: String? = null

        @Synchronized
        fun getInstance(ipAddress:String): VizioTVInterface {

            if (instance == null || lastIp != ipAddress) {
                lastIp = ipAddress
                // Lenient Gson accepts loosely formed JSON from the TV.
                val gson: Gson = GsonBuilder().setLenient().create()
                // The connectivity interceptor is added first, so when it short-circuits, the
                // logging interceptor never sees the request.
                val okHttpClient: OkHttpClient = getUnsafeOkHttpClient()
                    .cache(null)
                    .addInterceptor(NetworkConnectionInterceptor(Application.instance))
                    .addInterceptor(HttpLoggingInterceptor())
                    .build()


                instance = Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("https://$ipAddress:7345/")
                    .build()
                    .create(VizioTVInterface::class.java)
            }
            // Non-null here because the branch above either kept the old instance or assigned a
            // new one while holding the lock.
            return instance!!

        }
    }
}
