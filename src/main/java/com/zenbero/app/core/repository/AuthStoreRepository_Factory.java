/*
 * Builds an AuthStoreRepository around an AuthLocalSource. create and the constructor only store
 * the provider, and nothing is resolved until get() runs.
 */
package com.zenbero.app.core.repository;

import datasource.AuthLocalSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthStoreRepository_Factory implements Factory<AuthStoreRepository> {
    private final Provider<?> authStoreDataSourceProvider;

    public AuthStoreRepository_Factory(Provider<?> dataSourceProvider) {
        this.authStoreDataSourceProvider = dataSourceProvider;
    }

    public static AuthStoreRepository_Factory create(Provider<?> dataSourceProvider) {
        return new AuthStoreRepository_Factory(dataSourceProvider);
    }

    public static AuthStoreRepository newInstance(AuthLocalSource authLocalSource) {
        return new AuthStoreRepository(authLocalSource);
    }

    @Override
    public AuthStoreRepository get() {
        // Each call asks the provider again and builds a new repository; an object that is not an
        // AuthLocalSource fails here with ClassCastException.
        return newInstance((AuthLocalSource) this.authStoreDataSourceProvider.get());
    }
}
