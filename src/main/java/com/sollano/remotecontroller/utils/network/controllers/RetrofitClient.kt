/*
 * Builds and caches two Retrofit clients for TVs addressed by IP: a Bravia client rooted at the
 * sony path on that IP, and a Samsung client on port 8001 of that IP. Each client is kept in the
 * companion together with the IP it was built for, and it is rebuilt only when a different IP is
 * requested. Switching back and forth between two TVs therefore recreates the client on every
 * switch. Both clients send requests through NetworkConnectionInterceptor, which replaces offline
 * requests and network exceptions with local responses. The Bravia client also logs traffic and
 * rewrites 404 and 500 replies into 400 responses with a JSON error body.
 */
package com.sollano.remotecontroller.utils.network.controllers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.entity.LaunchAppResponse
import com.sollano.remotecontroller.utils.network.interfaces.BraviaInterface
import com.sollano.remotecontroller.utils.network.interfaces.SamsungInterface
import com.sollano.remotecontroller.utils.toastMe
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClient {

    companion object {

        /**
         * The cached Bravia client. A call with any IP other than lastIp replaces both this and
         * lastIp.
         */
        private var instance: BraviaInterface? = null
        private var lastIp: String? = null

        private var samsungInstance: SamsungInterface? = null
        /**
         * The Samsung cache is kept apart from the Bravia pair, so asking for one kind of client
         * never discards the other.
         */
        private var samsungLastIp: String? = null

        /**
         * Synchronized so concurrent callers cannot both rebuild the client and race on instance
         * and lastIp.
         */
        @Synchronized
        fun getInstance(ipAddress: String): BraviaInterface {
            if (instance == null || lastIp != ipAddress) {
                lastIp = ipAddress

                val gson = GsonBuilder().setLenient().create()

                // Order matters here. The connectivity interceptor is outermost and wraps
                // everything after it, so the 404/500 rewrite below runs inside its try block, and
                // the rewritten reply passes back up through logging.
                val client = OkHttpClient.Builder()
                    .cache(null)
                    .addInterceptor(NetworkConnectionInterceptor(Application.getInstance()))
                    .addInterceptor(HttpLoggingInterceptor())
                    // Turns 404/500 replies into a 400 with a JSON error body
                    .addInterceptor(object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request = chain.request().newBuilder().build()
                            val response = chain.proceed(request)
                            // For example, a 500 reply becomes code 400 with the message Handled
                            // Server Error and a body whose status is error and whose message is
                            // Server or endpoint error: 500. Any other code passes through
                            // unchanged.
                            if (response.code == 404 || response.code == 500) {
                                val errorMessage =
                                    "API Error: Received code ${response.code} for URL: ${request.url}"
                                println(errorMessage)

                                val errorResponse = JSONObject().apply {
                                    put("status", "error")
                                    put("message", "Server or endpoint error: ${response.code}")
                                }
                                val responseBody = errorResponse.toString()
                                    .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

                                // Closing the original response releases its body. The copy made
                                // by newBuilder keeps the request and headers but carries the new
                                // body.
                                response.close()
                                return response.newBuilder()
                                    .code(400)
                                    .body(responseBody)
                                    .message("Handled Server Error")
                                    .build()
                            }
                            return response
                        }
                    })
                    .build()

                instance = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("http://$ipAddress/sony/")
                    .build()
                    .create(BraviaInterface::class.java)
            }
            return instance!!
        }

        @Synchronized
        fun getSamsungInstance(ipAddress: String): SamsungInterface {
            // Unlike the Bravia client, this one has no logging and no 404/500 rewrite; only the
            // connectivity interceptor is added.
            if (samsungInstance == null || samsungLastIp != ipAddress) {
                samsungLastIp = ipAddress
                val gson = GsonBuilder().setLenient().create()

                val client = OkHttpClient.Builder()
                    .cache(null)
                    .addInterceptor(NetworkConnectionInterceptor(Application.getInstance()))
                    .build()

                samsungInstance = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("http://$ipAddress:8001/")
                    .build()
                    .create(SamsungInterface::class.java)
            }
            return samsungInstance!!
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

                // The toast is launched on the main dispatcher. Meanwhile, the returned code 200
                // with body {} lets the call complete as a success.
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                coroutineScope.launch {
                    "Please check your internet connection!".toastMe()
                }

                return Response.Builder()
                    .code(200)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(responseBody)
                    .message("Please check your internet connection!")
                    .build()
            }

            // This fallback body is built for every request, including ones that succeed. It is a
            // LaunchAppResponse holding 0 and the single entry error, serialized by Gson.
            val builder = chain.request().newBuilder()
            val gson = Gson()
            val arrayList = listOf("error")
            val obj = LaunchAppResponse(0, arrayList)
            val jsonString = gson.toJson(obj)
            val responseBody = jsonString.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // Catch order matters because ConnectException and SocketTimeoutException are both
            // IOException subclasses and must come before the general branch to get their own
            // messages. Exceptions that are not IOExceptions are not caught here and still
            // propagate.
            return try {
                chain.proceed(builder.build())
            } catch (e: ConnectException) {
                createErrorResponse(chain.request(), responseBody, "Is not Sony device or connection error!")
            } catch (e: SocketTimeoutException) {
                createErrorResponse(chain.request(), responseBody, "Timeout error!")
            } catch (e: IOException) {
                createErrorResponse(chain.request(), responseBody, "General network error!")
            }
        }

        /**
         * Builds a local 400 response tied to the original request, so Retrofit treats it as an
         * unsuccessful HTTP reply instead of a thrown failure.
         */
        private fun createErrorResponse(request: Request, body: ResponseBody, message: String): Response {
            return Response.Builder()
                .code(400)
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .body(body)
                .message(message)
                .build()
        }

        private fun isConnected(): Boolean = isInternetAvailable(mContext)

        /**
         * Returns true only for an active network with Wi-Fi, cellular or Ethernet transport. It
         * returns false when the manager, the active network or its capabilities are null.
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

}
