/*
 * Builds one AppComponent on the first get() and returns that same instance afterwards.
 * Double-checked locking on a private lock ensures that concurrent first calls construct it only
 * once.
 */
package app.di;

import androidx.recyclerview.widget.w_2;

import app.component.GeneratedComponent;
import app.platform.PlatformModule;

import com.zenbero.app.AppComponent;
import com.zenbero.app.Hilt_NNApplication;

public final class LazySingletonProvider implements GeneratedComponent {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built component.
     */
    public volatile AppComponent component;
    public final Object lock = new Object();
    public final w_2 module;

    public LazySingletonProvider(w_2 component) {
        this.module = component;
    }

    @Override
    public final Object get() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    PlatformModule platformModule = new PlatformModule((Hilt_NNApplication) this.module.b, 3);
                    this.component = new AppComponent(platformModule);
                }
            }
        }
        return this.component;
    }
}
