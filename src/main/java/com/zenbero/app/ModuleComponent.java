package com.zenbero.app;

import component.ComponentMarker;

import di.DependencyEntry;
import di.DependencyModule;

import inject.LazySingleton;
import inject.Provider;

public final class ModuleComponent implements DependencyModule, DependencyEntry, ComponentMarker {
    /**
     * Refers to this same instance.
     */
    public final ModuleComponent self = this;
    public final AppComponent appComponent;
    public final Provider serviceProvider;

    public ModuleComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The registry is only reached through this LazySingleton wrapper. DefaultServiceProvider
        // on its own returns a new one on every get().
        this.serviceProvider = LazySingleton.of(new DefaultServiceProvider());
    }
}
