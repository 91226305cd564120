/*
 * Root dependency container: it holds a PlatformBridge and nineteen memoizing providers, and hands
 * out builders for per-activity retained components. Each lazyServiceN field wraps a
 * SwitchingProvider that receives this component and the index N, so every field name matches its
 * index. Every ModuleComponent and ViewModelFactoryProvider built from here keeps a reference back
 * to this instance. Whatever these providers create is therefore shared by all of them;
 * MainActivity injection, for example, reads lazyService9 this way.
 */
package com.zenbero.app;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import platform.PlatformBridge;

public final class AppComponent implements AppInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public final AppComponent self = this;
    public final PlatformBridge platform;
    /**
     * Raw Provider types: callers cast what get() returns, so a type mismatch shows up only as a
     * ClassCastException at the reading site.
     */
    public final Provider lazyService2;
    public final Provider lazyService1;
    public final Provider lazyService4;
    public final Provider lazyService3;
    public final Provider lazyService6;
    public final Provider lazyService5;
    public final Provider lazyService7;
    public final Provider lazyService0;
    public final Provider lazyService8;
    public final Provider lazyService9;
    public final Provider lazyService14;
    public final Provider lazyService15;
    public final Provider lazyService13;
    public final Provider lazyService16;
    public final Provider lazyService12;
    public final Provider lazyService11;
    public final Provider lazyService10;
    public final Provider lazyService17;
    public final Provider lazyService18;

    /**
     * DoubleCheck.provider only wraps and does not call get(), so no SwitchingProvider runs while
     * later fields are still unassigned, even though each one already holds this. Assignment order
     * does not matter; keeping each index paired with its field does.
     */
    public AppComponent(PlatformBridge platformBridge) {
        this.platform = platformBridge;
        // The first get() on lazyService2 asks SwitchingProvider index 2 for an instance, and
        // every later get() returns that same object for the life of this component.
        this.lazyService2 = DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.lazyService1 = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.lazyService4 = DoubleCheck.provider(new SwitchingProvider(this, 4));
        this.lazyService3 = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.lazyService6 = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.lazyService5 = DoubleCheck.provider(new SwitchingProvider(this, 5));
        this.lazyService7 = DoubleCheck.provider(new SwitchingProvider(this, 7));
        this.lazyService0 = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.lazyService8 = DoubleCheck.provider(new SwitchingProvider(this, 8));
        this.lazyService9 = DoubleCheck.provider(new SwitchingProvider(this, 9));
        this.lazyService14 = DoubleCheck.provider(new SwitchingProvider(this, 14));
        this.lazyService15 = DoubleCheck.provider(new SwitchingProvider(this, 15));
        this.lazyService13 = DoubleCheck.provider(new SwitchingProvider(this, 13));
        this.lazyService16 = DoubleCheck.provider(new SwitchingProvider(this, 16));
        this.lazyService12 = DoubleCheck.provider(new SwitchingProvider(this, 12));
        this.lazyService11 = DoubleCheck.provider(new SwitchingProvider(this, 11));
        this.lazyService10 = DoubleCheck.provider(new SwitchingProvider(this, 10));
        this.lazyService17 = DoubleCheck.provider(new SwitchingProvider(this, 17));
        this.lazyService18 = DoubleCheck.provider(new SwitchingProvider(this, 18));
    }

    /** One retained component (ModuleComponent) per activity, kept across configuration changes. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder that keeps no state of its own.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build() makes a separate ModuleComponent, and with it a separate retained
                // lifecycle, while all of them share this AppComponent's memoized services.
                return new ModuleComponent(AppComponent.this);
            }
        };
    }
}
