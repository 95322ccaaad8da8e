package com.sollano.remotecontroller.utils.network.ssl

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** Trusts any certificate: the TVs present self-signed ones. */
@SuppressLint("CustomX509TrustManager")
object TrustAllCertificates : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()

    /** A TLS socket factory that trusts any server and presents the given client keys, if any. */
    fun socketFactory(keyManagers: Array<KeyManager>? = null): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(keyManagers, arrayOf(TrustAllCertificates), SecureRandom()) }.socketFactory
}
