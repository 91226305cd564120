package com.zenbero.app;

import androidx.lifecycle.ViewModel;

import com.zenbero.app.core.data.state.AuthSessionStore;
import com.zenbero.app.feature.main.vm.MainViewModel;
import com.zenbero.app.navigation.NavigationEventHolder;

import javax.inject.Provider;

/**
 * Builds a new view model on every get(): index i is the i-th key of
 * ViewModelFactoryProvider.getViewModelKeys(), built from the singletons of graph.
 */
public final class ViewModelFactory implements Provider<ViewModel> {
    public final AppComponent graph;
    public final AppComponent2 component;
    public final int index;

    public ViewModelFactory(AppComponent graph, AppComponent2 component, int index) {
        this.graph = graph;
        this.component = component;
        this.index = index;
    }

    @Override
    public ViewModel get() {
        switch (index) {
            case 29:
                return new MainViewModel((AuthSessionStore) graph.lazyService0.get(), (NavigationEventHolder) graph.lazyService9.get());
            default:
                throw new AssertionError(index);
        }
    }
}
