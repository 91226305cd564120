/*
 * Holds a component and a w_2, and when the ViewModel is cleared it looks up a ViewModelRegistry
 * through the component's entry point and marks that registry cleared.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.w_2;

import app.compose.AppUtils;
import app.lifecycle.ServiceProvider;
import app.ui.AbstractDecoder;
import app.util.MiscUtils;
import app.viewmodel.ViewModelRegistry;

import com.zenbero.app.ModuleComponent;

import java.util.Iterator;

public final class CleanupViewModel extends ViewModel {
    public final ModuleComponent repository;
    public final w_2 provider;

    public CleanupViewModel(ModuleComponent repository, w_2 provider) {
        this.repository = repository;
        this.provider = provider;
    }

    @Override
    public final void onCleared() {
        ViewModelRegistry registry = (ViewModelRegistry) (ServiceProvider) ((ModuleComponent) (EntryPoint) AppUtils.unwrapComponent(EntryPoint.class, this.repository)).registryProvider.get();
        // getClass() acts as a null check: a null registry throws NullPointerException here,
        // before any state changes.
        registry.getClass();
        AbstractDecoder.checkMainThread();

        // The flag is set before the entries check, so it stays true even if that check throws;
        // with no entries the method just returns.
        registry.cleared = true;
        Iterator it = registry.entries.iterator();
        if (it.hasNext()) {
            throw MiscUtils.throwClassCast(it);
        }
    }
}
