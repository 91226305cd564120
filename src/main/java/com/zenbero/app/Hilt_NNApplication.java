package com.zenbero.app;

import android.app.Application;

import app.chat.ChatOptionsBuilder;
import com.zenbero.app.core.data.state.AuthSessionStore;
import androidx.recyclerview.widget.w_2;

public abstract class Hilt_NNApplication extends Application implements gb.b_2 {

    public Hilt_NNApplication() {
        // The component manager is built in the constructor, so a() works even before onCreate
        // runs.
        componentManager = new db.f(new w_2(12, this));
    }

    @Override
    public final Object a() {
        db.f provider = this.componentManager;
        return provider.a();
    }

    public boolean injected = false;
    public final db.f componentManager;

    @Override
    public void onCreate() {
        // Inject the application's fields once, before the framework callback runs
        if (!injected) {
            // The flag is set before the lookups, so if one of them throws, a later onCreate call
            // skips injection.
            injected = true;
            AppInjector marker = (AppInjector)componentManager.a();
            // Any subclass other than NNApplication throws ClassCastException here.
            NNApplication target = (NNApplication) this;
            AppComponent component = (AppComponent) marker;
            AuthSessionStore appState = (AuthSessionStore)component.providerHolder5.get();
            target.appState = appState;
            ChatOptionsBuilder unicornConfig = (ChatOptionsBuilder)component.lazyService8.get();
            target.unicornConfig = unicornConfig;
        }
        super.onCreate();
    }
}
