package com.zenbero.app;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * get() builds a new RetainedLifecycleImpl on every call. Any sharing comes from the wrapper the
 * caller puts around this provider.
 */
public final class DefaultServiceProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
