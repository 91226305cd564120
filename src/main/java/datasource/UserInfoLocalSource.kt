package datasource

/**
 * Locally stored profile of the signed-in user.
 */
interface UserInfoLocalSource {
    suspend fun getAvatar(): String?

    suspend fun getNick(): String?

    suspend fun getUserId(): String

    suspend fun updateUserInfo(map: Map<String, Any?>)
}
