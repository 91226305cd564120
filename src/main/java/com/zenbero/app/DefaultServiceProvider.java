package com.zenbero.app;

import inject.Provider;

import app.viewmodel.ViewModelRegistry;

/**
 * get() builds a new ViewModelRegistry on every call. Any sharing comes from the wrapper the
 * caller puts around this provider.
 */
public final class DefaultServiceProvider implements Provider {
    @Override
    public final Object get() {
        return new ViewModelRegistry();
    }
}
