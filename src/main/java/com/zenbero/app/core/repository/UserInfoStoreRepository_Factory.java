/*
 * Builds a UserInfoStoreRepository around a UserInfoLocalSource, either directly through
 * newInstance or lazily from the stored provider once get() is called.
 */
package com.zenbero.app.core.repository;

import datasource.UserInfoLocalSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoStoreRepository_Factory implements Factory<UserInfoStoreRepository> {
    private final Provider<?> userInfoStoreDataSourceProvider;

    public UserInfoStoreRepository_Factory(Provider<?> dataSourceProvider) {
        this.userInfoStoreDataSourceProvider = dataSourceProvider;
    }

    public static UserInfoStoreRepository_Factory create(Provider<?> dataSourceProvider) {
        return new UserInfoStoreRepository_Factory(dataSourceProvider);
    }

    public static UserInfoStoreRepository newInstance(UserInfoLocalSource userInfoLocalSource) {
        return new UserInfoStoreRepository(userInfoLocalSource);
    }

    @Override
    public UserInfoStoreRepository get() {
        // Repeated calls give separate repositories, each wrapping whatever the provider returns
        // at that moment; a value that is not a UserInfoLocalSource throws ClassCastException at
        // this cast.
        return newInstance((UserInfoLocalSource) this.userInfoStoreDataSourceProvider.get());
    }
}
