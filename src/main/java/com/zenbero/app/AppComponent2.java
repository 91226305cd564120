/*
 * Acts as the view-model-scoped Hilt component, and Hilt's view model factory reaches it through
 * ViewModelFactoriesEntryPoint. getHiltViewModelMap ties each fully qualified view model class
 * name to one of the stored callbacks, so a request for a class resolves to the provider built for
 * its index. pageRepository is a separate static helper that builds a PageRepository from a
 * service in the parent graph. The callbacks and graph are fixed at construction, but each call to
 * getHiltViewModelMap builds a fresh map.
 */
package com.zenbero.app;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import datasource.PageNetworkDataSource;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

import com.zenbero.app.core.repository.PageRepository;

/**
 * Holds one RefreshCompleteCallback for each index from 0 to 45. All are built eagerly with the same
 * graph and this component, and pageRepository is the only other member with behaviour.
 */
public final class AppComponent2 implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Parent component shared with every callback; pageRepository reads lazyService10 from it.
     */
    public final AppComponent graph;
    /**
     * Assigned before any callback is created, so it is already set when a callback first holds a
     * reference to this component.
     */
    public final SavedStateHandle viewModelStore;
    /**
     * Each providerN is final and set once; N is both the index its callback receives and the map
     * position it is registered under in getHiltViewModelMap.
     */
    public final RefreshCompleteCallback provider0;
    public final RefreshCompleteCallback provider1;
    public final RefreshCompleteCallback provider2;
    public final RefreshCompleteCallback provider3;
    public final RefreshCompleteCallback provider4;
    public final RefreshCompleteCallback provider5;
    public final RefreshCompleteCallback provider6;
    public final RefreshCompleteCallback provider7;
    public final RefreshCompleteCallback provider8;
    public final RefreshCompleteCallback provider9;
    public final RefreshCompleteCallback provider10;
    public final RefreshCompleteCallback provider11;
    public final RefreshCompleteCallback provider12;
    public final RefreshCompleteCallback provider13;
    public final RefreshCompleteCallback provider14;
    public final RefreshCompleteCallback provider15;
    public final RefreshCompleteCallback provider16;
    public final RefreshCompleteCallback provider17;
    public final RefreshCompleteCallback provider18;
    public final RefreshCompleteCallback provider19;
    public final RefreshCompleteCallback provider20;
    public final RefreshCompleteCallback provider21;
    public final RefreshCompleteCallback provider22;
    public final RefreshCompleteCallback provider23;
    public final RefreshCompleteCallback provider24;
    public final RefreshCompleteCallback provider25;
    public final RefreshCompleteCallback provider26;
    public final RefreshCompleteCallback provider27;
    public final RefreshCompleteCallback provider28;
    public final RefreshCompleteCallback provider29;
    public final RefreshCompleteCallback provider30;
    public final RefreshCompleteCallback provider31;
    public final RefreshCompleteCallback provider32;
    public final RefreshCompleteCallback provider33;
    public final RefreshCompleteCallback provider34;
    public final RefreshCompleteCallback provider35;
    public final RefreshCompleteCallback provider36;
    public final RefreshCompleteCallback provider37;
    public final RefreshCompleteCallback provider38;
    public final RefreshCompleteCallback provider39;
    public final RefreshCompleteCallback provider40;
    public final RefreshCompleteCallback provider41;
    public final RefreshCompleteCallback provider42;
    public final RefreshCompleteCallback provider43;
    public final RefreshCompleteCallback provider44;
    public final RefreshCompleteCallback provider45;

    /**
     * Stores graph and viewModelStore first, then creates the callbacks strictly in index order
     * from 0 to 45.
     */
    public AppComponent2(AppComponent graph, ModuleComponent retained, SavedStateHandle viewModelStore) {
        this.graph = graph;
        this.viewModelStore = viewModelStore;
        // this is handed out before the constructor finishes: when callback k is created, fields
        // provider(k+1) through provider45 are still null, and only graph and viewModelStore are
        // guaranteed to be set.
        this.provider0 = new RefreshCompleteCallback(graph, this, 0);
        this.provider1 = new RefreshCompleteCallback(graph, this, 1);
        this.provider2 = new RefreshCompleteCallback(graph, this, 2);
        this.provider3 = new RefreshCompleteCallback(graph, this, 3);
        this.provider4 = new RefreshCompleteCallback(graph, this, 4);
        this.provider5 = new RefreshCompleteCallback(graph, this, 5);
        this.provider6 = new RefreshCompleteCallback(graph, this, 6);
        this.provider7 = new RefreshCompleteCallback(graph, this, 7);
        this.provider8 = new RefreshCompleteCallback(graph, this, 8);
        this.provider9 = new RefreshCompleteCallback(graph, this, 9);
        this.provider10 = new RefreshCompleteCallback(graph, this, 10);
        this.provider11 = new RefreshCompleteCallback(graph, this, 11);
        this.provider12 = new RefreshCompleteCallback(graph, this, 12);
        this.provider13 = new RefreshCompleteCallback(graph, this, 13);
        this.provider14 = new RefreshCompleteCallback(graph, this, 14);
        this.provider15 = new RefreshCompleteCallback(graph, this, 15);
        this.provider16 = new RefreshCompleteCallback(graph, this, 16);
        this.provider17 = new RefreshCompleteCallback(graph, this, 17);
        this.provider18 = new RefreshCompleteCallback(graph, this, 18);
        this.provider19 = new RefreshCompleteCallback(graph, this, 19);
        this.provider20 = new RefreshCompleteCallback(graph, this, 20);
        this.provider21 = new RefreshCompleteCallback(graph, this, 21);
        this.provider22 = new RefreshCompleteCallback(graph, this, 22);
        this.provider23 = new RefreshCompleteCallback(graph, this, 23);
        this.provider24 = new RefreshCompleteCallback(graph, this, 24);
        this.provider25 = new RefreshCompleteCallback(graph, this, 25);
        this.provider26 = new RefreshCompleteCallback(graph, this, 26);
        this.provider27 = new RefreshCompleteCallback(graph, this, 27);
        this.provider28 = new RefreshCompleteCallback(graph, this, 28);
        this.provider29 = new RefreshCompleteCallback(graph, this, 29);
        this.provider30 = new RefreshCompleteCallback(graph, this, 30);
        this.provider31 = new RefreshCompleteCallback(graph, this, 31);
        this.provider32 = new RefreshCompleteCallback(graph, this, 32);
        this.provider33 = new RefreshCompleteCallback(graph, this, 33);
        this.provider34 = new RefreshCompleteCallback(graph, this, 34);
        this.provider35 = new RefreshCompleteCallback(graph, this, 35);
        this.provider36 = new RefreshCompleteCallback(graph, this, 36);
        this.provider37 = new RefreshCompleteCallback(graph, this, 37);
        this.provider38 = new RefreshCompleteCallback(graph, this, 38);
        this.provider39 = new RefreshCompleteCallback(graph, this, 39);
        this.provider40 = new RefreshCompleteCallback(graph, this, 40);
        this.provider41 = new RefreshCompleteCallback(graph, this, 41);
        this.provider42 = new RefreshCompleteCallback(graph, this, 42);
        this.provider43 = new RefreshCompleteCallback(graph, this, 43);
        this.provider44 = new RefreshCompleteCallback(graph, this, 44);
        // The highest index is 45, so the map below needs exactly 46 entries. Adding a view model
        // needs a new field, a constructor line and a map entry, all with the next index.
        this.provider45 = new RefreshCompleteCallback(graph, this, 45);
    }

    /**
     * Builds a new PageRepository on every call. The value from lazyService10.get() is cast to
     * PageNetworkDataSource, so a provider that yields another type fails here with
     * ClassCastException.
     */
    public static PageRepository pageRepository(AppComponent2 appComponent2) {
        return new PageRepository((PageNetworkDataSource) appComponent2.graph.lazyService10.get());
    }

    /** The view models by class name; provider i builds the i-th key of getViewModelKeys(). */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Raw HashMap keyed by class-name strings rather than Class objects. LazyClassKeyMap.of
        // matches lookups by Class against these names, so no view model class is referenced
        // directly while the map is built.
        Map map = new HashMap<>();
        // Keys must match real fully qualified names exactly. A misspelt key is not caught at
        // compile time and leaves that view model without a provider, and a repeated key would let
        // put replace the earlier provider.
        map.put("com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel", provider0);
        map.put("com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel", provider1);
        map.put("com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel", provider2);
        map.put("com.zenbero.app.me.change.ChooseSytemModel", provider3);
        map.put("com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel", provider4);
        map.put("com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel", provider5);
        map.put("com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel", provider6);
        map.put("com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel", provider7);
        map.put("com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel", provider8);
        map.put("com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel", provider9);
        map.put("com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel", provider10);
        map.put("com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel", provider11);
        map.put("com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel", provider12);
        map.put("com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel", provider13);
        map.put("com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel", provider14);
        // Shares its simple name with the provider14 entry but lives in another package, so the
        // keys stay distinct. A lookup for the store class returns provider15, and one for the
        // device class returns provider14.
        map.put("com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel", provider15);
        map.put("com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel", provider16);
        map.put("com.zenbero.app.feature.discovery.viewmodel.DiscoveryViewModel", provider17);
        map.put("com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel", provider18);
        map.put("com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel", provider19);
        map.put("com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel", provider20);
        map.put("com.zenbero.app.feature.auth.viewmodel.FromVerifyCodeViewModel", provider21);
        // Some keys sit outside the feature package tree, such as this one and the login, me and
        // video entries. A key only has to equal the class's actual name, wherever that class
        // lives.
        map.put("com.zenbero.app.home.HomePageModel", provider22);
        map.put("com.zenbero.app.feature.home.viewmodel.HomeViewModel", provider23);
        map.put("com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel", provider24);
        map.put("com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel", provider25);
        map.put("com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel", provider26);
        map.put("com.zenbero.app.login.LoginPageModel", provider27);
        map.put("com.zenbero.app.feature.auth.viewmodel.LoginViewModel", provider28);
        map.put("com.zenbero.app.feature.main.vm.MainViewModel", provider29);
        map.put("com.zenbero.app.me.MePageModel", provider30);
        map.put("com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel", provider31);
        map.put("com.zenbero.app.feature.personal.viewmodel.PersonalViewModel", provider32);
        map.put("com.zenbero.app.feature.personal.viewmodel.PhoneChangeBindingViewModel", provider33);
        map.put("com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel", provider34);
        map.put("com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel", provider35);
        map.put("com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel", provider36);
        map.put("com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel", provider37);
        map.put("com.zenbero.app.feature.setting.viewmodel.SettingViewModel", provider38);
        map.put("com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel", provider39);
        map.put("com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel", provider40);
        map.put("com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel", provider41);
        map.put("com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel", provider42);
        map.put("com.zenbero.app.video.viewmodel.VePhoneViewModel", provider43);
        map.put("com.zenbero.app.video.viewmodel.VideoPlayNewViewModel", provider44);
        // The final entry uses provider45, the highest index built in the constructor.
        map.put("com.zenbero.app.video.VideoPlayViewModel", provider45);
        // Callers receive a map with Class keys, even though the entries above were stored by
        // name.
        return LazyClassKeyMap.of(map);
    }

    /**
     * No view model here is registered for assisted creation, so this map has no entries.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable, so any put on the returned map throws
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
