/*
 * Lazily creates one ActivityComponentManager per activity and hands out its generated component.
 * In onCreate, when the application implements GeneratedComponentManager, the activity takes its
 * ActivityComponent from an ActivityComponentViewModel. The component's defaultExtras is set from
 * this activity's creation extras on create and cleared on destroy.
 */
package com.zenbero.app;

import component.ActivityComponent;

import generated.GeneratedComponentManager;

import managers.ActivityComponentManager;
import managers.ActivityComponentViewModel;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.d_2;
import com.zenbero.app.video.ContextListener;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager {
    public ActivityComponent activityComponent;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity() {
        // Registering in the constructor puts the listener in place before the activity receives
        // its context.
        addOnContextAvailableListener(new ContextListener(this, 2));
    }

    @Override // generated.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // This is double-checked locking. The unlocked check skips the lock once the manager
        // exists. The second check, under componentManagerLock, stops two threads from both
        // building one. Because the field is volatile, the finished reference is visible to every
        // thread.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this, 0);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.G(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement this interface, no component is fetched.
        // activityComponent then stays null and onDestroy skips its reset.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager retainedManager = (ActivityComponentManager) componentManager().target;
            ActivityComponentViewModel activityComponentViewModel = (ActivityComponentViewModel) ActivityComponentManager.createProvider(retainedManager.owner, (ComponentActivity) retainedManager.target).get(ActivityComponentViewModel.class);
            ActivityComponent activityComponent = activityComponentViewModel.activityComponent;
            this.activityComponent = activityComponent;
            // Extras are filled only while unset, so they are set here on create and cleared in
            // onDestroy.
            if (activityComponent.defaultExtras == null) {
                activityComponent.defaultExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        ActivityComponent activityComponent = this.activityComponent;
        if (activityComponent != null) {
            activityComponent.defaultExtras = null;
        }
    }
}
