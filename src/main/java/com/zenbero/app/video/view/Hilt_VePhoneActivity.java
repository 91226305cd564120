package com.zenbero.app.video.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VePhoneActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder viewModelComponent;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_VePhoneActivity() {
        // Registered in the constructor because context-available listeners fire inside
        // super.onCreate, before the rest of onCreate runs.
        addOnContextAvailableListener(context -> inject());
    }

    /** Hands the activity to the activity component's injector once, when it gets its context. */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VePhoneCallbacks) generatedComponent()).injectVePhoneActivity((VePhoneActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock, and the second
     * null check under componentLock ensures only one manager is built when threads race.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the Application is a Hilt component manager. The extras are filled once
        // and kept if they are already set.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder g = this.getComponentManager().getSavedStateHandleHolder();
            this.viewModelComponent = g;
            if (g.isInvalid()) {
                g.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder viewModelComponent = this.viewModelComponent;
        if (viewModelComponent != null) {
            // Cleared on destroy so the extras are not held past the activity's life.
            viewModelComponent.clear();
        }
    }
}
