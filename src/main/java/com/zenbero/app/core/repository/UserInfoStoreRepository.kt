/*
 * Stores the signed-in user as JSON in MMKV under the key "user_info", and clearing removes that
 * key. Neither call reads the data source beyond its json encoder.
 */
package com.zenbero.app.core.repository

import com.zenbero.app.core.data.imp.UserStoreImpl
import com.zenbero.app.core.model.entity.User
import com.zenbero.app.core.utils.MmkvStore
import datasource.UserInfoLocalSource

class UserInfoStoreRepository(private val userInfoStoreDataSource: UserInfoLocalSource) {

    suspend fun saveUserInfo(user: User) {
        // The data source must be a UserStoreImpl, because only its json instance is used to
        // encode the user; any other source type makes this cast throw.
        val json = (userInfoStoreDataSource as UserStoreImpl).json
        MmkvStore.putString("user_info", json.encodeToString(User.serializer(), user))
    }

    suspend fun clearUserInfo() {
        MmkvStore.store.removeValueForKey("user_info")
    }
}
