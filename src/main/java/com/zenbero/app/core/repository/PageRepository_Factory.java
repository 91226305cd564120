/*
 * Builds a PageRepository around a PageNetworkDataSource. The provider is only stored until get(),
 * and newInstance skips it for a caller that already holds a source.
 */
package com.zenbero.app.core.repository;

import datasource.PageNetworkDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageRepository_Factory implements Factory<PageRepository> {
    private final Provider<?> pageNetworkDataSourceProvider;

    public PageRepository_Factory(Provider<?> dataSourceProvider) {
        this.pageNetworkDataSourceProvider = dataSourceProvider;
    }

    public static PageRepository_Factory create(Provider<?> dataSourceProvider) {
        return new PageRepository_Factory(dataSourceProvider);
    }

    public static PageRepository newInstance(PageNetworkDataSource pageNetworkDataSource) {
        return new PageRepository(pageNetworkDataSource);
    }

    @Override
    public PageRepository get() {
        // Every call resolves the provider again and returns a new repository; a provider value
        // that is not a PageNetworkDataSource fails this cast with ClassCastException.
        return newInstance((PageNetworkDataSource) this.pageNetworkDataSourceProvider.get());
    }
}
