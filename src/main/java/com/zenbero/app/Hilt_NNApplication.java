/*
 * Builds the application's component through an ApplicationComponentManager whose supplier wraps
 * this application in a PlatformBridge. onCreate copies two services from that component into
 * NNApplication fields before the superclass onCreate runs. generatedComponent() and onCreate both
 * read the same manager.
 */
package com.zenbero.app;

import android.app.Application;

import app.chat.ChatOptionsBuilder;
import com.zenbero.app.core.data.state.AuthSessionStore;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import platform.PlatformBridge;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NNApplication extends Application implements GeneratedComponentManager<Object> {

    public Hilt_NNApplication() {
        // The component manager is built in the constructor, so generatedComponent() works even
        // before onCreate runs.
        componentManager = new ApplicationComponentManager(() -> new AppComponent(new PlatformBridge(this)));
    }

    @Override
    public final Object generatedComponent() {
        ApplicationComponentManager provider = this.componentManager;
        return provider.generatedComponent();
    }

    /**
     * Set before the lookups, so a repeated onCreate call skips injection.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager;

    @Override
    public void onCreate() {
        // Inject the application's fields once, before the framework callback runs
        if (!injected) {
            injected = true;
            AppInjector marker = (AppInjector)componentManager.generatedComponent();
            // Assumes the running instance is an NNApplication; any other subclass would throw
            // ClassCastException here.
            NNApplication target = (NNApplication) this;
            AppComponent component = (AppComponent) marker;
            AuthSessionStore appState = (AuthSessionStore)component.lazyService0.get();
            target.appState = appState;
            ChatOptionsBuilder unicornConfig = (ChatOptionsBuilder)component.lazyService8.get();
            target.unicornConfig = unicornConfig;
        }
        // Runs after injection, so appState and unicornConfig are already set when it starts.
        super.onCreate();
    }
}
