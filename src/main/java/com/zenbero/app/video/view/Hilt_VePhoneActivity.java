package com.zenbero.app.video.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.f1_2;

public abstract class Hilt_VePhoneActivity extends AppCompatActivity implements gb.b_2 {
    public androidx.recyclerview.widget.w_2 viewModelComponent;
    public volatile db.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_VePhoneActivity() {
        // Registered in the constructor because context-available listeners fire inside
        // super.onCreate, before the rest of onCreate runs.
        addOnContextAvailableListener(new androidx.appcompat.app.m(this, 3));
    }

    @Override
    public final Object a() {
        return this.getComponentManager().a();
    }

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock, and the second
     * null check under componentLock ensures only one db.b_2 is built when threads race.
     */
    public final db.b_2 getComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new db.b_2(this, 0);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final f1_2 getDefaultViewModelProviderFactory() {
        return f4.a_2.Q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the Application implements gb.b_2. b is filled once and kept if it is
        // already set.
        if (this.getApplication() instanceof gb.b_2) {
            androidx.recyclerview.widget.w_2 g = this.getComponentManager().c();
            this.viewModelComponent = g;
            if (g.b == null) {
                g.b = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.recyclerview.widget.w_2 viewModelComponent = this.viewModelComponent;
        if (viewModelComponent != null) {
            // Cleared on destroy so the extras are not held past the activity's life.
            viewModelComponent.b = null;
        }
    }
}
