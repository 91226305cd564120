package datasource

import com.zenbero.app.core.model.entity.Auth

/**
 * Locally stored sign-in: the saved Auth, its token and the third-party login bind token.
 */
interface AuthLocalSource {
    fun loadAuth(): Auth?

    suspend fun getToken(): String?

    suspend fun isLoggedIn(): Boolean

    suspend fun getThirdLoginToken(): String?
}
