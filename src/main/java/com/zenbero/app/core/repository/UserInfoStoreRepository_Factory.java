package com.zenbero.app.core.repository;

import datasource.UserInfoLocalSource;

import hb.d_2;

import jb.a_2;

public final class UserInfoStoreRepository_Factory implements d_2 {
    private final a_2 userInfoStoreDataSourceProvider;

    public UserInfoStoreRepository_Factory(a_2 dataSourceProvider) {
        this.userInfoStoreDataSourceProvider = dataSourceProvider;
    }

    public static UserInfoStoreRepository_Factory create(a_2 dataSourceProvider) {
        return new UserInfoStoreRepository_Factory(dataSourceProvider);
    }

    /**
     * Builds directly from a given source and skips the provider.
     */
    public static UserInfoStoreRepository newInstance(UserInfoLocalSource userInfoLocalSource) {
        return new UserInfoStoreRepository(userInfoLocalSource);
    }

    @Override
    public UserInfoStoreRepository get() {
        // A new repository per call; the provider value must be a UserInfoLocalSource or the cast
        // throws.
        return newInstance((UserInfoLocalSource) this.userInfoStoreDataSourceProvider.get());
    }
}
