package com.zenbero.app.core.repository;

import datasource.AuthLocalSource;

import hb.d_2;

import jb.a_2;

public final class AuthStoreRepository_Factory implements d_2 {
    private final a_2 authStoreDataSourceProvider;

    public AuthStoreRepository_Factory(a_2 dataSourceProvider) {
        this.authStoreDataSourceProvider = dataSourceProvider;
    }

    public static AuthStoreRepository_Factory create(a_2 dataSourceProvider) {
        return new AuthStoreRepository_Factory(dataSourceProvider);
    }

    public static AuthStoreRepository newInstance(AuthLocalSource authLocalSource) {
        return new AuthStoreRepository(authLocalSource);
    }

    @Override
    public AuthStoreRepository get() {
        // Asks the provider on every call, so each get() builds a new repository; a
        // non-AuthLocalSource value fails the cast.
        return newInstance((AuthLocalSource) this.authStoreDataSourceProvider.get());
    }
}
