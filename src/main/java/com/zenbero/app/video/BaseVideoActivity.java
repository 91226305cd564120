package com.zenbero.app.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.f1_2;

import com.zenbero.app.video.view.VideoPlayActivity;

/**
 * Shared base for both playback screens. Variant 1 must be a VideoPlayActivity and any other value
 * a VideoPlay2Activity, because the constructor casts this to match.
 */
public abstract class BaseVideoActivity extends AppCompatActivity implements gb.b_2 {
    public final int variant;
    public volatile db.b_2 componentManager;
    public androidx.recyclerview.widget.w_2 binding;
    public final Object componentManagerLock;
    public boolean injected;

    public BaseVideoActivity(int i) {
        this.variant = i;
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener is registered in the constructor so it is in place before onCreate reports
        // that the context is available.
        switch (i) {
            case 1:
                addOnContextAvailableListener(new androidx.appcompat.app.m((VideoPlayActivity) this, 4));
                return;
            default:
                addOnContextAvailableListener(new androidx.appcompat.app.m((VideoPlay2Activity) this, 2));
                return;
        }
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                return getComponent().a();
            default:
                return getComponent().a();
        }
    }

    /**
     * Creates the component holder lazily with double-checked locking. The field is volatile, so
     * another thread never sees a half-built instance. Both switch arms do the same thing.
     */
    public final db.b_2 getComponent() {
        switch (this.variant) {
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new db.b_2(this, 0);
                        }
                    }
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new db.b_2(this, 0);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    @Override
    public final f1_2 getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return f4.a_2.Q(this, super.getDefaultViewModelProviderFactory());
            default:
                return f4.a_2.Q(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // The holder is fetched only when the Application implements the same interface.
                // Otherwise binding stays null and onDestroy does nothing.
                if (getApplication() instanceof gb.b_2) {
                    androidx.recyclerview.widget.w_2 holder = getComponent().c();
                    this.binding = holder;
                    // Extras are filled only when empty, so a value that is already set is kept.
                    if (((m2.c_2) holder.b) == null) {
                        holder.b = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof gb.b_2) {
                    androidx.recyclerview.widget.w_2 defaultHolder = getComponent().c();
                    this.binding = defaultHolder;
                    if (((m2.c_2) defaultHolder.b) == null) {
                        defaultHolder.b = getDefaultViewModelCreationExtras();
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
                androidx.recyclerview.widget.w_2 holder = this.binding;
                if (holder != null) {
                    // Clears the extras set in onCreate so the holder does not keep them after
                    // this activity is destroyed.
                    holder.b = null;
                    return;
                }
                return;
            default:
                super.onDestroy();
                androidx.recyclerview.widget.w_2 defaultHolder = this.binding;
                if (defaultHolder != null) {
                    defaultHolder.b = null;
                    return;
                }
                return;
        }
    }
}
