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
 * Holds one ViewModelFactory for each index from 0 to 45. All are built eagerly with the same
 * graph and this component, and pageRepository is the only other member with behaviour.
 */
public final class AppComponent2 implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final AppComponent graph;
    public final SavedStateHandle viewModelStore;
    /**
     * Each field's number equals the index its factory is built with, and that index is the only
     * thing that tells the factories apart.
     */
    public final ViewModelFactory provider0;
    public final ViewModelFactory provider1;
    public final ViewModelFactory provider2;
    public final ViewModelFactory provider3;
    public final ViewModelFactory provider4;
    public final ViewModelFactory provider5;
    public final ViewModelFactory provider6;
    public final ViewModelFactory provider7;
    public final ViewModelFactory provider8;
    public final ViewModelFactory provider9;
    public final ViewModelFactory provider10;
    public final ViewModelFactory provider11;
    public final ViewModelFactory provider12;
    public final ViewModelFactory provider13;
    public final ViewModelFactory provider14;
    public final ViewModelFactory provider15;
    public final ViewModelFactory provider16;
    public final ViewModelFactory provider17;
    public final ViewModelFactory provider18;
    public final ViewModelFactory provider19;
    public final ViewModelFactory provider20;
    public final ViewModelFactory provider21;
    public final ViewModelFactory provider22;
    public final ViewModelFactory provider23;
    public final ViewModelFactory provider24;
    public final ViewModelFactory provider25;
    public final ViewModelFactory provider26;
    public final ViewModelFactory provider27;
    public final ViewModelFactory provider28;
    public final ViewModelFactory provider29;
    public final ViewModelFactory provider30;
    public final ViewModelFactory provider31;
    public final ViewModelFactory provider32;
    public final ViewModelFactory provider33;
    public final ViewModelFactory provider34;
    public final ViewModelFactory provider35;
    public final ViewModelFactory provider36;
    public final ViewModelFactory provider37;
    public final ViewModelFactory provider38;
    public final ViewModelFactory provider39;
    public final ViewModelFactory provider40;
    public final ViewModelFactory provider41;
    public final ViewModelFactory provider42;
    public final ViewModelFactory provider43;
    public final ViewModelFactory provider44;
    public final ViewModelFactory provider45;

    public AppComponent2(AppComponent graph, ModuleComponent retained, SavedStateHandle viewModelStore) {
        this.graph = graph;
        this.viewModelStore = viewModelStore;
        // this is handed out before the later provider fields are assigned. A factory that read
        // them during construction would see null for every provider after its own.
        this.provider0 = new ViewModelFactory(graph, this, 0);
        this.provider1 = new ViewModelFactory(graph, this, 1);
        this.provider2 = new ViewModelFactory(graph, this, 2);
        this.provider3 = new ViewModelFactory(graph, this, 3);
        this.provider4 = new ViewModelFactory(graph, this, 4);
        this.provider5 = new ViewModelFactory(graph, this, 5);
        this.provider6 = new ViewModelFactory(graph, this, 6);
        this.provider7 = new ViewModelFactory(graph, this, 7);
        this.provider8 = new ViewModelFactory(graph, this, 8);
        this.provider9 = new ViewModelFactory(graph, this, 9);
        this.provider10 = new ViewModelFactory(graph, this, 10);
        this.provider11 = new ViewModelFactory(graph, this, 11);
        this.provider12 = new ViewModelFactory(graph, this, 12);
        this.provider13 = new ViewModelFactory(graph, this, 13);
        this.provider14 = new ViewModelFactory(graph, this, 14);
        this.provider15 = new ViewModelFactory(graph, this, 15);
        this.provider16 = new ViewModelFactory(graph, this, 16);
        this.provider17 = new ViewModelFactory(graph, this, 17);
        this.provider18 = new ViewModelFactory(graph, this, 18);
        this.provider19 = new ViewModelFactory(graph, this, 19);
        this.provider20 = new ViewModelFactory(graph, this, 20);
        this.provider21 = new ViewModelFactory(graph, this, 21);
        this.provider22 = new ViewModelFactory(graph, this, 22);
        this.provider23 = new ViewModelFactory(graph, this, 23);
        this.provider24 = new ViewModelFactory(graph, this, 24);
        this.provider25 = new ViewModelFactory(graph, this, 25);
        this.provider26 = new ViewModelFactory(graph, this, 26);
        this.provider27 = new ViewModelFactory(graph, this, 27);
        this.provider28 = new ViewModelFactory(graph, this, 28);
        this.provider29 = new ViewModelFactory(graph, this, 29);
        this.provider30 = new ViewModelFactory(graph, this, 30);
        this.provider31 = new ViewModelFactory(graph, this, 31);
        this.provider32 = new ViewModelFactory(graph, this, 32);
        this.provider33 = new ViewModelFactory(graph, this, 33);
        this.provider34 = new ViewModelFactory(graph, this, 34);
        this.provider35 = new ViewModelFactory(graph, this, 35);
        this.provider36 = new ViewModelFactory(graph, this, 36);
        this.provider37 = new ViewModelFactory(graph, this, 37);
        this.provider38 = new ViewModelFactory(graph, this, 38);
        this.provider39 = new ViewModelFactory(graph, this, 39);
        this.provider40 = new ViewModelFactory(graph, this, 40);
        this.provider41 = new ViewModelFactory(graph, this, 41);
        this.provider42 = new ViewModelFactory(graph, this, 42);
        this.provider43 = new ViewModelFactory(graph, this, 43);
        this.provider44 = new ViewModelFactory(graph, this, 44);
        this.provider45 = new ViewModelFactory(graph, this, 45);
    }

    /**
     * Builds a new PageRepository on every call, so callers never share one. The cast of
     * graph.lazyService10.get() throws ClassCastException if that service yields anything other
     * than a PageNetworkDataSource.
     */
    public static PageRepository pageRepository(AppComponent2 appComponent2) {
        return new PageRepository((PageNetworkDataSource) appComponent2.graph.lazyService10.get());
    }

    /** The view models by class name; provider i builds the i-th key of getViewModelKeys(). */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Map<String, Provider<ViewModel>> map = new HashMap<>();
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
        map.put("com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel", provider15);
        map.put("com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel", provider16);
        map.put("com.zenbero.app.feature.discovery.viewmodel.DiscoveryViewModel", provider17);
        map.put("com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel", provider18);
        map.put("com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel", provider19);
        map.put("com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel", provider20);
        map.put("com.zenbero.app.feature.auth.viewmodel.FromVerifyCodeViewModel", provider21);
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
        map.put("com.zenbero.app.video.VideoPlayViewModel", provider45);
        return LazyClassKeyMap.of(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
