package com.zenbero.app.feature.main.view;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.m;
import androidx.lifecycle.f1_2;
import androidx.recyclerview.widget.w_2;

import app.di.ActivityComponentManager;

import hilt.GeneratedComponent;

import app.ui.util.InvitationCodeScreen;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponent {
    public w_2 savedStateHandleHolder;
    /**
     * volatile is required so the double-checked locking in getComponentManager never publishes a
     * half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_MainActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new m(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this, 0);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final f1_2 getDefaultViewModelProviderFactory() {
        return InvitationCodeScreen.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is a GeneratedComponent. Otherwise the
        // field stays null.
        if (getApplication() instanceof GeneratedComponent) {
            w_2 holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // The default creation extras are written only if nothing is set yet.
            if (holder.b == null) {
                this.savedStateHandleHolder.b = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        w_2 holder = this.savedStateHandleHolder;
        // This can be null when onCreate skipped the holder. The check avoids a
        // NullPointerException on destroy.
        if (holder != null) {
            holder.b = null;
        }
    }
}
