package com.zenbero.app.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseViewModel(
    val appState: AuthSessionStore,
    val navigator: NavigationEventHolder
) : ViewModel() {

    //非法路由
    val routeInterceptor = RouteInterceptor()

    fun navigateBack() {
        viewModelScope.launch {
            navigator.events.emit(NavigateBack(null))
        }
    }

    fun navigateBackWithResult(result: Map<String, Any>) {
        viewModelScope.launch {
            navigator.events.emit(NavigateBack(result))
        }
    }

    fun navigateTo(route: String) {
        viewModelScope.launch {
            // Drops the query and a trailing numeric segment before matching. For example,
            // "user/detail/42?x=1" becomes "user/detail".
            var realRoute = route.split("?")[0]
            // 去路由后的数字 -> 动态路由
            realRoute = if (Regex(".*/\\d+$").matches(realRoute)) realRoute.substringBeforeLast("/") else realRoute
            // If any entry of routeInterceptor.loginRoutes occurs within realRoute, a logged-out user is
            // sent to "auth/login". Otherwise the full original route, query included, is used.
            val toRoute = if (routeInterceptor.loginRoutes.any(realRoute::contains)) {
                if (!appState.loggedIn.value) "auth/login" else route
            } else {
                route
            }
            navigator.events.emit(NavigateToRoute(toRoute))
        }
    }


    fun startCountdown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        flow {
            // Emits 61 ticks from 60 down to 0, one second apart. onFinish also runs if
            // viewModelScope is cancelled first.
            for (i in 60 downTo 0) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Default) // 上游在 Default 线程
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main) // 下游回到主线程
            .catch { /* 错误处理 */ }
            .launchIn(viewModelScope)
    }

}
