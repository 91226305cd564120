/*
 * Builds one screen model per call, choosing its type by a fixed integer index from 0 to 45 and
 * filling its constructor from two component objects. Shared services come from appComponent's
 * lazyServiceN providers. Each one is fetched with get() and cast to the expected type. The page
 * repository comes from the static AppComponent2.pageRepository, called with viewModelModule, and
 * some models also receive that module's viewModelStore. The index is fixed at construction, so a
 * given instance always yields the same type, and indexes outside the table end in an
 * AssertionError.
 */
package com.zenbero.app

import com.zenbero.app.core.model.entity.User
import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel
import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel
import com.zenbero.app.feature.auth.viewmodel.FromVerifyCodeViewModel
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.discovery.viewmodel.DiscoveryViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.main.vm.MainViewModel
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import com.zenbero.app.feature.personal.viewmodel.PhoneChangeBindingViewModel
import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel
import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import com.zenbero.app.home.HomePageModel
import com.zenbero.app.login.LoginPageModel
import com.zenbero.app.me.MePageModel
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.video.VideoPlayViewModel
import com.zenbero.app.video.viewmodel.VePhoneViewModel
import com.zenbero.app.video.viewmodel.VideoPlayNewViewModel
import app.chat.ChatOptionsBuilder
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.AuthStoreRepository
import com.zenbero.app.navigation.NavigationEventHolder
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * appComponent supplies the lazyService0, 1, 8, 9 and 17 providers, while viewModelModule supplies
 * viewModelStore and is the argument to AppComponent2.pageRepository. index is a val, so every
 * get() on one instance takes the same branch; for example, an instance made with index 22 returns
 * a new HomePageModel each time.
 */
class RefreshCompleteCallback(
    val appComponent: AppComponent,
    val viewModelModule: AppComponent2,
    val index: Int,
) : Provider<Any> {
    /**
     * Every call invokes get on the needed providers and calls AppComponent2.pageRepository
     * again. Whether those hand back shared or new objects is decided by them, not here.
     */
    override fun get(): Any {
        // Copies the property into a local that shadows it; both are val, so every branch reads
        // the same AppComponent the property holds.
        val appComponent = appComponent
        // Each branch returns directly, so there is no fall-through between cases. Any index
        // outside 0..45, negatives included, reaches the else branch, which throws AssertionError
        // carrying the index instead of returning null. Kotlin evaluates arguments left to right,
        // so providers are called in the written order. A failing cast on a later argument
        // therefore happens after the earlier get() and pageRepository calls have already run.
        when (index) {
            // Fifteen cases share this shape: 0, 1, 2, 4, 5, 7 to 11, 13, 15, 34, 35 and 37. They
            // pass viewModelStore first, then the session store, repository and navigator. A
            // provider returning anything but the cast type throws ClassCastException here instead
            // of building the model.
            0 -> return AuthorizeManageViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            1 -> return AuthorizeRecordViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            2 -> return BindMobileViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            // This takes the same three dependencies as above in the same order, but without
            // viewModelStore; most later cases use this three-argument form.
            3 -> return ChooseSytemModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            4 -> return CloudAuthorizeViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            5 -> return EvvaViaViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            // CloudTransferViewModel sits among the platform models that take viewModelStore, but
            // it is built without it.
            6 -> return CloudTransferViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            7 -> return DeviceCheckViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            8 -> return DeviceControlViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            9 -> return DeviceGroupCheckViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            10 -> return DeviceGroupChildrenViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            11 -> return DeviceGroupRootViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            12 -> return DeviceManagementViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            13 -> return DeviceRenewViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            14 -> return DeviceSelectionViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            // The name is written out in full because the imported simple name
            // DeviceSelectionViewModel is the device-package class used by case 14. This
            // store-package class is a different type and, unlike case 14, also takes
            // viewModelStore.
            15 -> return com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            16 -> return DeviceStoreViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            17 -> {
                // The repository is still created, though the view model does not take it.
                AppComponent2.pageRepository(viewModelModule)
                // DiscoveryViewModel receives only the session store and navigator, fetched in
                // that order after the repository call above.
                return DiscoveryViewModel(appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService9.get() as NavigationEventHolder)
            }
            // The branches at 27, 29 and 30 also build their model without calling
            // pageRepository, as this one does.
            18 -> return FileAddViewModel(appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService9.get() as NavigationEventHolder)
            // This is the only case that also passes the main scope (lazyService17), as the fourth argument.
            19 -> return FileUploadStatusViewModel(AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder, appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService17.get() as CoroutineScope)
            // Unlike LoginPageModel at case 27, this password model is given the repository along
            // with the session store and navigator.
            20 -> return ForgetPasswordViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            21 -> {
                // Here the navigator is fetched before the session store, the reverse of the order
                // every other branch uses.
                val navigator = appComponent.lazyService9.get() as NavigationEventHolder
                val appState = appComponent.lazyService0.get() as AuthSessionStore
                val model = FromVerifyCodeViewModel(appState, navigator)
                // Form state and the current user's phone are set up here; the results are not kept.
                MutableStateFlow("")
                MutableStateFlow("")
                MutableStateFlow("")
                // The user is read through value, so this takes whatever user is set at the moment
                // get() runs. A null user makes the safe call yield null without throwing.
                val user: User? = appState.user.value
                user?.phone
                // The returned model holds only appState and navigator, and none of the values
                // computed in this branch reach it.
                return model
            }
            // HomePageModel is the only type here that takes the repository alone, with no session
            // store or navigator.
            22 -> return HomePageModel(AppComponent2.pageRepository(viewModelModule))
            23 -> return HomeViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            24 -> return InvitationAddViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            25 -> return InvitationRecordViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            26 -> return InvitationRenewViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            // Unlike LoginViewModel at case 28, this login model gets neither the page repository
            // nor the AuthStoreRepository.
            27 -> return LoginPageModel(appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService9.get() as NavigationEventHolder)
            // LoginViewModel is the only type here built with the AuthStoreRepository (lazyService1), passed in
            // the first position.
            28 -> return LoginViewModel(appComponent.lazyService1.get() as AuthStoreRepository, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder, appComponent.lazyService0.get() as AuthSessionStore)
            29 -> return MainViewModel(appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService9.get() as NavigationEventHolder)
            30 -> return MePageModel(appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService9.get() as NavigationEventHolder)
            31 -> return PersonalCenterViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            // Cases 32, 43 and 44 are the ones that add the ChatOptionsBuilder (lazyService8), always as the
            // last argument.
            32 -> return PersonalViewModel(AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder, appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService8.get() as ChatOptionsBuilder)
            33 -> {
                // The repository is still created, though the view model does not take it.
                AppComponent2.pageRepository(viewModelModule)
                return PhoneChangeBindingViewModel(appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService9.get() as NavigationEventHolder)
            }
            // The two plan-upgrade models take identical arguments in identical order and differ
            // only in the class built.
            34 -> return PlanUpgradeSelectViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            35 -> return PlanUpgradeViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            36 -> return RealNameAuthViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            37 -> return ReplacementViewModel(viewModelModule.viewModelStore, appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            38 -> return SettingViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            39 -> return UpdatePwdCodeViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            // Cases 39, 40 and 41 take the repository, while UpdatePwdViewModel at case 42 is
            // built from the session store and navigator only.
            40 -> return UpdatePwdOriginalViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            41 -> return UpdatePwdSecurityViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            42 -> {
                // The repository is still created, though the view model does not take it.
                AppComponent2.pageRepository(viewModelModule)
                return UpdatePwdViewModel(appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService9.get() as NavigationEventHolder)
            }
            // Here and at case 44, the repository comes first, the navigator second and the
            // session store third, an order shared only with cases 19 and 32. A new dependency
            // must be placed to match each constructor rather than copied from a neighbouring
            // branch.
            43 -> return VePhoneViewModel(AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder, appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService8.get() as ChatOptionsBuilder)
            44 -> return VideoPlayNewViewModel(AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder, appComponent.lazyService0.get() as AuthSessionStore, appComponent.lazyService8.get() as ChatOptionsBuilder)
            // VideoPlayViewModel is imported from the video package rather than video.viewmodel.
            // It uses the common order of session store, repository and navigator, unlike the two
            // video models just above.
            45 -> return VideoPlayViewModel(appComponent.lazyService0.get() as AuthSessionStore, AppComponent2.pageRepository(viewModelModule), appComponent.lazyService9.get() as NavigationEventHolder)
            else -> throw AssertionError(index)
        }
    }
}
