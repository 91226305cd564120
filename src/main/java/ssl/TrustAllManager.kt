package ssl

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Accepts every server certificate; the app's OkHttpClient installs it only for the DEBUG
 * environment (see the current_env check where the client is built).
 */
class TrustAllManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
