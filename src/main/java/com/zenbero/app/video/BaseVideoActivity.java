/*
 * Hilt-style activity base for the player screens. A context-available listener triggers injection
 * once, which fetches the activity component from a lazily built ActivityComponentManager. The
 * same manager supplies the SavedStateHandleHolder that onCreate binds and onDestroy clears, and
 * the default ViewModel factory is passed through Hilt's helper. Only inject reads the variant to
 * pick an injector type; every other switch has identical branches, so variant 0 and all other
 * values behave alike there.
 */
package com.zenbero.app.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zenbero.app.video.view.VePhoneMarker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Shared base for both playback screens. Variant 1 is the view.VideoPlayActivity (its injector is
 * VePhoneMarker) and any other value the VideoPlay2Activity (injector PlayerEventListener).
 */
public abstract class BaseVideoActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Set once by the subclass constructor and never changed.
     */
    public final int variant;
    /**
     * This is volatile so that the unlocked read in getComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder binding;
    public final Object componentManagerLock;
    public boolean injected;

    public BaseVideoActivity(int i) {
        this.variant = i;
        this.componentManagerLock = new Object();
        this.injected = false;
        // Injection is tied to androidx's context-available event, which is dispatched from
        // onCreate, so the component is fetched before the subclass's onCreate body can use it.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Hands the activity to its injector once. Neither player has injected fields, so the
     * injectors declare no members: the activity component only has to be the player's one.
     */
    public void inject() {
        // The flag turns repeat calls into no-ops, so the component is fetched at most once per
        // activity instance.
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component built for this activity is not
            // the expected injector type, so a wiring mismatch shows up when the activity is
            // created.
            Object injector = this.variant == 1 ? (VePhoneMarker) generatedComponent() : (PlayerEventListener) generatedComponent();
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return getComponent().generatedComponent();
            default:
                return getComponent().generatedComponent();
        }
    }

    public final ActivityComponentManager getComponent() {
        switch (this.variant) {
            case 0:
                // Double-checked locking: the unlocked null test avoids synchronising on every
                // call, and the second test under the lock stops two threads from each building a
                // manager.
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                // The superclass default factory is handed to Hilt's helper, which returns the
                // factory this activity's view models are created with.
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // The holder is bound only when the application itself is a Hilt component
                // manager; otherwise binding stays null.
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder holder = getComponent().getSavedStateHandleHolder();
                    this.binding = holder;
                    // An invalid holder is given this activity's default creation extras so that
                    // saved-state handles for view models can be built from them.
                    if (holder.isInvalid()) {
                        holder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder defaultHolder = getComponent().getSavedStateHandleHolder();
                    this.binding = defaultHolder;
                    if (defaultHolder.isInvalid()) {
                        defaultHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        switch (this.variant) {
            case 0:
                super.onDestroy();
                SavedStateHandleHolder holder = this.binding;
                // binding is null whenever onCreate skipped the bind, so the clear is guarded.
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            default:
                super.onDestroy();
                SavedStateHandleHolder defaultHolder = this.binding;
                if (defaultHolder != null) {
                    defaultHolder.clear();
                    return;
                }
                return;
        }
    }
}
