package com.zenbero.app.core.repository;

import datasource.PageNetworkDataSource;

import hb.d_2;

import jb.a_2;

public final class PageRepository_Factory implements d_2 {
    private final a_2 pageNetworkDataSourceProvider;

    public PageRepository_Factory(a_2 dataSourceProvider) {
        this.pageNetworkDataSourceProvider = dataSourceProvider;
    }

    public static PageRepository_Factory create(a_2 dataSourceProvider) {
        return new PageRepository_Factory(dataSourceProvider);
    }

    public static PageRepository newInstance(PageNetworkDataSource pageNetworkDataSource) {
        return new PageRepository(pageNetworkDataSource);
    }

    @Override
    public PageRepository get() {
        // Resolves the provider on each call and wraps the result in a new repository; another
        // type fails the cast.
        return newInstance((PageNetworkDataSource) this.pageNetworkDataSourceProvider.get());
    }
}
