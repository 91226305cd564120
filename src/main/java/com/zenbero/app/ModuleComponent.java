/*
 * Per-activity retained container that links the shared AppComponent to a lifecycle object and to
 * per-activity components. AppComponent's retained builder creates it. Its
 * activityComponentBuilder then creates ViewModelFactoryProvider instances that receive both this
 * object and the AppComponent. The retained lifecycle is created on first request and reused
 * afterwards.
 */
package com.zenbero.app;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ModuleComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ModuleComponent self = this;
    public final AppComponent appComponent;
    public final Provider serviceProvider;

    public ModuleComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // DefaultServiceProvider returns a fresh object on each call, but the DoubleCheck wrapper
        // reduces this to one RetainedLifecycleImpl per ModuleComponent. Repeated
        // getActivityRetainedLifecycle calls therefore see the same instance.
        this.serviceProvider = DoubleCheck.provider(new DefaultServiceProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) serviceProvider.get();
    }

    /** Each activity gets its own ViewModelFactoryProvider over this retained component. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored, so every component built here differs only in being a
                // new object.
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ViewModelFactoryProvider(appComponent, ModuleComponent.this);
            }
        };
    }
}
