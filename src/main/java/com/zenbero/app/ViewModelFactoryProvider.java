/*
 * Per-activity component that supplies Hilt's view-model machinery and injects activity fields.
 * getHiltInternalFactoryFactory combines two pieces built fresh on each call: the view-model class
 * names from getViewModelKeys, and a new builder from getViewModelComponentBuilder. That builder
 * later creates an AppComponent2 from the stored AppComponent, the stored ModuleComponent and the
 * SavedStateHandle it was given. injectMainActivity reads a memoized AppComponent service, so
 * activities injected under one AppComponent share that object.
 */
package com.zenbero.app;

import com.zenbero.app.feature.main.view.MainEventListener;
import com.zenbero.app.video.PlayerEventListener;
import com.zenbero.app.video.view.VePhoneActivity;
import com.zenbero.app.video.view.VePhoneCallbacks;
import com.zenbero.app.video.view.VePhoneMarker;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import com.zenbero.app.feature.main.view.MainActivity;
import com.zenbero.app.navigation.NavigationEventHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ViewModelFactoryProvider implements ActivityComponent, MainEventListener, DefaultViewModelFactories.ActivityEntryPoint, VePhoneCallbacks, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, VePhoneMarker, PlayerEventListener {
    public final AppComponent appComponent;
    public final ModuleComponent moduleComponent;

    /**
     * The constructor only stores references and creates nothing, so many instances can share the
     * same two parents.
     */
    public ViewModelFactoryProvider(AppComponent appComponent, ModuleComponent moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Every entry maps to this same TRUE value, so the keys carry all the information.
        Boolean bool = Boolean.TRUE;
        // A new map is built on every call, 46 entries in all. Callers that ask repeatedly pay
        // that cost each time, and getHiltInternalFactoryFactory is one such caller.
        Map<String, Boolean> map = new HashMap<>();
        // Keys are fully qualified class names written as strings. Moving or renaming a listed
        // class without updating its string drops it from this set. The two
        // DeviceSelectionViewModel entries coexist because their packages differ.
        map.put("com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel", bool);
        map.put("com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel", bool);
        map.put("com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel", bool);
        map.put("com.zenbero.app.me.change.ChooseSytemModel", bool);
        map.put("com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel", bool);
        map.put("com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel", bool);
        map.put("com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel", bool);
        map.put("com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel", bool);
        map.put("com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel", bool);
        map.put("com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel", bool);
        map.put("com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel", bool);
        map.put("com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel", bool);
        map.put("com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel", bool);
        map.put("com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel", bool);
        map.put("com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel", bool);
        map.put("com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel", bool);
        map.put("com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel", bool);
        map.put("com.zenbero.app.feature.discovery.viewmodel.DiscoveryViewModel", bool);
        map.put("com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel", bool);
        map.put("com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel", bool);
        map.put("com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel", bool);
        map.put("com.zenbero.app.feature.auth.viewmodel.FromVerifyCodeViewModel", bool);
        map.put("com.zenbero.app.home.HomePageModel", bool);
        map.put("com.zenbero.app.feature.home.viewmodel.HomeViewModel", bool);
        map.put("com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel", bool);
        map.put("com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel", bool);
        map.put("com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel", bool);
        map.put("com.zenbero.app.login.LoginPageModel", bool);
        map.put("com.zenbero.app.feature.auth.viewmodel.LoginViewModel", bool);
        map.put("com.zenbero.app.feature.main.vm.MainViewModel", bool);
        map.put("com.zenbero.app.me.MePageModel", bool);
        map.put("com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel", bool);
        map.put("com.zenbero.app.feature.personal.viewmodel.PersonalViewModel", bool);
        map.put("com.zenbero.app.feature.personal.viewmodel.PhoneChangeBindingViewModel", bool);
        map.put("com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel", bool);
        map.put("com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel", bool);
        map.put("com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel", bool);
        map.put("com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel", bool);
        map.put("com.zenbero.app.feature.setting.viewmodel.SettingViewModel", bool);
        map.put("com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel", bool);
        map.put("com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel", bool);
        map.put("com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel", bool);
        map.put("com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel", bool);
        map.put("com.zenbero.app.video.viewmodel.VePhoneViewModel", bool);
        map.put("com.zenbero.app.video.viewmodel.VideoPlayNewViewModel", bool);
        map.put("com.zenbero.app.video.VideoPlayViewModel", bool);
        // The map is never empty here, so the emptyMap branch does not run. LazyClassKeyMap.of
        // wraps the unmodifiable string-keyed view so that lookups can be made by Class through
        // the listed names.
        return LazyClassKeyMap.of(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }

    /** Each hiltViewModel() request gets an AppComponent2 over this activity's components. */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a separate builder holding its own SavedStateHandle, so handles from
        // different requests never mix.
        return new ViewModelComponentBuilder() {
            SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // savedStateHandle must be called before build(); otherwise this field is still
                // null and AppComponent2 receives null.
                savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle is accepted and discarded; AppComponent2 is built without it.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new AppComponent2(appComponent, moduleComponent, savedStateHandle);
            }
        };
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Both arguments are rebuilt on each call: a new 46-entry key map and a new builder with
        // no handle set.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** VePhoneActivity has no injected fields. */
    @Override
    public final void injectVePhoneActivity(VePhoneActivity activity) {
    }

    @Override
    public final void injectMainActivity(MainActivity activity) {
        // lazyService9 is DoubleCheck-wrapped in AppComponent, so each MainActivity injected under
        // the same AppComponent receives the same object. The cast throws ClassCastException if
        // that provider yields anything other than a NavigationEventHolder.
        activity.appNavigator = (NavigationEventHolder) appComponent.lazyService9.get();
    }
}
