/*
 * Builds ViewModel instances for ViewModelProvider in one of three modes chosen by kind, with
 * payload holding whatever that mode needs. Mode 0 combines payload's two components and a
 * SavedStateHandle from the extras into a per-ViewModel component. It then maps fully qualified
 * class names to providers and looks up the requested class there. Mode 1 builds a retained
 * component over the activity's application component, and any other kind scans an array of
 * initializers. kind and payload are fixed at construction and must match, because each branch
 * casts payload without checking.
 */
package viewmodel

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.recyclerview.widget.w_2
import app.callback.MultiCallback
import com.zenbero.app.AppComponent
import com.zenbero.app.ModuleComponent
import com.zenbero.app.RetainedComponent
import app.compose.AppUtils
import di.ApplicationEntryPoint
import app.di.CleanupViewModel
import mapping.ProviderMapBuilder
import provider.ValueProvider
import reflection.className
import java.util.Collections

// kind：0 = Hilt ViewModel，1 = 保留组件 ViewModel，其他 = 初始化器
class ViewModelFactory(
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : ViewModelProvider.Factory {

    /**
     * Convenience form for initializer mode: kind 2 falls into the else branch of create, where
     * payload is read back as this same array.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(kind = 2, payload = initializers)

    /**
     * Casts of payload and of built objects to T are not checked against the generic type at
     * runtime, so a wrong kind and payload pairing surfaces as ClassCastException here or later at
     * the caller.
     */
    @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (kind) {
            0 -> {
                // A new lifecycle object is made on every create call and later attached to the
                // ViewModel as a closeable, so it lives as long as that one ViewModel.
                val lifecycle = ViewModelLifecycle()
                // For kind 0, payload must be a MultiCallback whose primary is the AppComponent
                // and whose secondary is the RetainedComponent; any other shape fails with
                // ClassCastException.
                val deps = payload as MultiCallback
                // createSavedStateHandle needs the owner entries that ViewModelProvider puts into
                // the extras and throws if they are absent; each ViewModel gets its own handle.
                val savedStateHandle = extras.createSavedStateHandle()
                val component = ModuleComponent(
                    deps.primary as AppComponent,
                    deps.secondary as RetainedComponent,
                    savedStateHandle
                )
                val entryPoint = AppUtils.unwrapComponent(ViewModelEntryPoint::class.java, component) as ModuleComponent
                val builder = ProviderMapBuilder(0)
                // Each entry maps a class name to its provider, but get() is called later only on
                // the provider found for modelClass, so filling the map does not build every
                // ViewModel.
                val contributions = builder.map
                contributions["com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel"] = entryPoint.authorizeManageViewModelProvider
                contributions["com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel"] = entryPoint.authorizeRecordViewModelProvider
                contributions["com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel"] = entryPoint.bindMobileViewModelProvider
                contributions["com.zenbero.app.me.change.ChooseSytemModel"] = entryPoint.chooseSystemModelProvider
                contributions["com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel"] = entryPoint.cloudAuthorizeViewModelProvider
                contributions["com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel"] = entryPoint.evvaViaViewModelProvider
                contributions["com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel"] = entryPoint.cloudTransferViewModelProvider
                contributions["com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel"] = entryPoint.deviceCheckViewModelProvider
                contributions["com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel"] = entryPoint.deviceControlViewModelProvider
                contributions["com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel"] = entryPoint.deviceGroupCheckViewModelProvider
                contributions["com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel"] = entryPoint.deviceGroupChildrenViewModelProvider
                contributions["com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel"] = entryPoint.deviceGroupRootViewModelProvider
                contributions["com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel"] = entryPoint.deviceManagementViewModelProvider
                contributions["com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel"] = entryPoint.deviceRenewViewModelProvider
                contributions["com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel"] = entryPoint.deviceSelectionViewModelProvider
                // Keys are full class names compared with modelClass.name, so the two
                // DeviceSelectionViewModel classes in different packages stay separate entries.
                contributions["com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel"] = entryPoint.storeDeviceSelectionViewModelProvider
                contributions["com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel"] = entryPoint.deviceStoreViewModelProvider
                contributions["com.zenbero.app.feature.discovery.viewmodel.DiscoveryViewModel"] = entryPoint.discoveryViewModelProvider
                contributions["com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel"] = entryPoint.fileAddViewModelProvider
                contributions["com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel"] = entryPoint.fileUploadStatusViewModelProvider
                contributions["com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel"] = entryPoint.forgetPasswordViewModelProvider
                contributions["com.zenbero.app.feature.auth.viewmodel.FromVerifyCodeViewModel"] = entryPoint.fromVerifyCodeViewModelProvider
                contributions["com.zenbero.app.home.HomePageModel"] = entryPoint.homePageModelProvider
                contributions["com.zenbero.app.feature.home.viewmodel.HomeViewModel"] = entryPoint.homeViewModelProvider
                contributions["com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel"] = entryPoint.invitationAddViewModelProvider
                contributions["com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel"] = entryPoint.invitationRecordViewModelProvider
                contributions["com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel"] = entryPoint.invitationRenewViewModelProvider
                contributions["com.zenbero.app.login.LoginPageModel"] = entryPoint.loginPageModelProvider
                contributions["com.zenbero.app.feature.auth.viewmodel.LoginViewModel"] = entryPoint.loginViewModelProvider
                contributions["com.zenbero.app.feature.main.vm.MainViewModel"] = entryPoint.mainViewModelProvider
                contributions["com.zenbero.app.me.MePageModel"] = entryPoint.mePageModelProvider
                contributions["com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel"] = entryPoint.personalCenterViewModelProvider
                contributions["com.zenbero.app.feature.personal.viewmodel.PersonalViewModel"] = entryPoint.personalViewModelProvider
                contributions["com.zenbero.app.feature.personal.viewmodel.PhoneChangeBindingViewModel"] = entryPoint.phoneChangeBindingViewModelProvider
                contributions["com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel"] = entryPoint.planUpgradeSelectViewModelProvider
                contributions["com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel"] = entryPoint.planUpgradeViewModelProvider
                contributions["com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel"] = entryPoint.realNameAuthViewModelProvider
                contributions["com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel"] = entryPoint.replacementViewModelProvider
                contributions["com.zenbero.app.feature.setting.viewmodel.SettingViewModel"] = entryPoint.settingViewModelProvider
                contributions["com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel"] = entryPoint.updatePwdCodeViewModelProvider
                contributions["com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel"] = entryPoint.updatePwdOriginalViewModelProvider
                contributions["com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel"] = entryPoint.updatePwdSecurityViewModelProvider
                contributions["com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel"] = entryPoint.updatePwdViewModelProvider
                contributions["com.zenbero.app.video.viewmodel.VePhoneViewModel"] = entryPoint.vePhoneViewModelProvider
                contributions["com.zenbero.app.video.viewmodel.VideoPlayNewViewModel"] = entryPoint.videoPlayNewViewModelProvider
                contributions["com.zenbero.app.video.VideoPlayViewModel"] = entryPoint.videoPlayViewModelProvider
                val viewModelProviders = builder.map
                // An empty map is replaced by the shared empty map; otherwise lookups go through a
                // read-only view over the builder's map.
                val map: Map<String, Any?> =
                    if (viewModelProviders.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(viewModelProviders)
                if (modelClass == null) {
                    throw IllegalArgumentException("Key must be a class")
                }
                // Lookup is by fully qualified name: HomeViewModel::class.java gives
                // …feature.home.viewmodel.HomeViewModel and its provider, while a class not listed
                // above gives null.
                val provider = map[modelClass.name] as ValueProvider?
                val creationCallback = extras[CreationKeys.CREATION_CALLBACK] as ((Any?) -> Any?)?
                // 该组件不提供辅助注入的工厂
                AppUtils.unwrapComponent(ViewModelEntryPoint::class.java, component) as ModuleComponent
                val assistedFactory = Collections.emptyMap<Class<*>, Any>()[modelClass]
                val viewModel: ViewModel
                // Without an assisted factory, the class must be in the provider map and no
                // creation callback may be supplied; each mismatch throws with the class name in
                // the message.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class "
                                + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    // The provider's result is cast to ViewModel, so a provider returning another
                    // type fails here rather than at the caller.
                    viewModel = provider.get() as ViewModel
                } else {
                    // Assisted path: the class must not also appear in the provider map, and a
                    // creation callback is required to receive the factory.
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // addCloseable makes the ViewModel close this wrapper when it is cleared, ending
                // the lifecycle created at the top of this branch.
                viewModel.addCloseable(LifecycleCloseable(lifecycle))
                viewModel as T
            }

            1 -> {
                val holder = w_2(21)
                holder.b = extras
                // For kind 1, payload must be a ComponentActivity; only its application context is
                // used from it.
                val activity: Context = payload as ComponentActivity
                // applicationContext may be a wrapper rather than the Application itself, so it is
                // unwrapped before the entry point lookup.
                val application = activity.applicationContext.unwrapApplication()
                val appComponent =
                    (AppUtils.unwrapComponent(ApplicationEntryPoint::class.java, application) as AppComponent).appComponent

                // The result is cast to T without comparing it with modelClass, so in this mode
                // every request yields a CleanupViewModel built over the application's component.
                CleanupViewModel(RetainedComponent(appComponent), holder) as T
            }

            else -> {
                // For any kind other than 0 or 1, payload must be the initializer array passed to
                // the secondary constructor.
                val initializers = payload as Array<ViewModelInitializer<*>>
                val kClass = modelClass.kotlin
                // The first initializer whose clazz equals the requested KClass wins and later
                // duplicates are ignored; no match, or an initializer returning null, throws
                // IllegalArgumentException naming the class.
                val initializerCast = initializers
                    .filter { it.clazz == kClass }
                    .firstOrNull()
                (initializerCast?.initializer?.invoke(extras) as T?)
                    ?: throw IllegalArgumentException("No initializer set for given class ${kClass.className()}")
            }
        }
    }

    /**
     * Follows baseContext through the ContextWrapper chain: a wrapper around a wrapper around the
     * Application returns on the second step, while reaching a context that is neither a wrapper
     * nor an Application ends the loop, and error throws IllegalStateException.
     */
    private fun Context.unwrapApplication(): Application {
        if (this is Application) return this
        var ctx = this
        while (ctx is ContextWrapper) {
            val base = ctx.baseContext
            if (base is Application) return base
            ctx = base
        }
        error("Could not find an Application in the given context: $this")
    }
}
