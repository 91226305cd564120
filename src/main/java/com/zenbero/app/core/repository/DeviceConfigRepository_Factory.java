/*
 * Builds a DeviceConfigRepository around a DeviceConfigLocalSource, either directly through
 * newInstance or from the stored provider when get() is called.
 */
package com.zenbero.app.core.repository;

import datasource.DeviceConfigLocalSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceConfigRepository_Factory implements Factory<DeviceConfigRepository> {
    private final Provider<?> deviceConfigDataSourceProvider;

    public DeviceConfigRepository_Factory(Provider<?> dataSourceProvider) {
        this.deviceConfigDataSourceProvider = dataSourceProvider;
    }

    public static DeviceConfigRepository_Factory create(Provider<?> dataSourceProvider) {
        return new DeviceConfigRepository_Factory(dataSourceProvider);
    }

    public static DeviceConfigRepository newInstance(DeviceConfigLocalSource deviceConfigLocalSource) {
        return new DeviceConfigRepository(deviceConfigLocalSource);
    }

    @Override
    public DeviceConfigRepository get() {
        // Each call fetches from the provider afresh and wraps the result in a new repository,
        // with no caching; a provider object of another type throws ClassCastException at this
        // cast.
        return newInstance((DeviceConfigLocalSource) this.deviceConfigDataSourceProvider.get());
    }
}
