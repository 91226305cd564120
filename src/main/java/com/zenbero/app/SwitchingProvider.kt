/*
 * Acts as one provider per index, building the matching dependency on each get call through a
 * single switch. Cases read their own dependencies from the component's lazyService fields. Each
 * field's number matches the case here that constructs the type it is cast to; for example, case 0
 * assembles AuthSessionStore from the types cases 1, 3, 5 and 7 build. Two chains run through it.
 * The session chain builds local sources, repositories and a scope into AuthSessionStore. The
 * network chain builds Json and interceptors, then an OkHttpClient, Retrofit, ApiService and
 * finally the remote data source. Cases cover every index from 0 to 18, and any other value
 * throws.
 */
package com.zenbero.app

import android.content.pm.ApplicationInfo
import app.chat.ChatOptionsBuilder
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
import com.zenbero.app.core.data.imp.LazyDataSource
import com.zenbero.app.core.data.imp.UserStoreImpl
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.net.interceptor.AuthInterceptor
import com.zenbero.app.core.repository.AuthStoreRepository
import com.zenbero.app.core.repository.DeviceConfigRepository
import com.zenbero.app.core.repository.UserInfoStoreRepository
import com.zenbero.app.core.service.ApiService
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.EnvironmentType
import com.zenbero.app.navigation.NavigationEventHolder
import contract.AuthRepository
import dagger.internal.Preconditions
import datasource.AuthLocalSource
import datasource.DeviceConfigLocalSource
import datasource.UserInfoLocalSource
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ssl.TrustAllManager
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * index is fixed at construction, so each instance serves one dependency type for its whole life.
 */
class SwitchingProvider(component: AppComponent, index: Int) : Provider<Any> {
    val component: AppComponent
    val index: Int

    init {
        this.component = component
        this.index = index
    }

    /**
     * Every case constructs a new object per call; any reuse of results depends on how the
     * component wraps this provider.
     */
    override fun get(): Any {
        val component = this.component
        when (index) {
            0 -> {
                val repository = component.lazyService1.get() as AuthStoreRepository
                val repository1 = component.lazyService3.get() as UserInfoStoreRepository
                val repository2 = component.lazyService5.get() as DeviceConfigRepository
                // Cases 7 and 17 both build scopes that differ only in dispatcher, so the field
                // read here decides which dispatcher the store's work uses.
                val coroutineScope = component.lazyService7.get() as CoroutineScope
                val store = AuthSessionStore(repository, repository1, repository2, coroutineScope)
                return store
            }


            1 -> {
                // lazyService2 also feeds AuthInterceptor in case 14; the cast throws
                // ClassCastException if the supplied object is not an AuthLocalSource.
                val localSource = component.lazyService2.get() as AuthLocalSource
                val repository = AuthStoreRepository(localSource)
                return repository
            }

            3 -> {
                val localSource = component.lazyService4.get() as UserInfoLocalSource
                val repository = UserInfoStoreRepository(localSource)
                return repository
            }

            5 -> {
                val localSource = component.lazyService6.get() as DeviceConfigLocalSource
                val repository = DeviceConfigRepository(localSource)
                return repository
            }

            7 -> {
                // SupervisorJob keeps a failed child coroutine from cancelling its siblings or the
                // scope itself.
                val plus = SupervisorJob().plus(Dispatchers.Default)
                val coroutineScope = CoroutineScope(plus)
                return coroutineScope
            }

            8 -> {
                val context = component.platform.context
                val url = "android.resource://" + context.packageName + "/" + R.mipmap.login_logo
                Preconditions.checkNotNullFromProvides(url)
                val auth = component.lazyService0.get() as AuthSessionStore
                val options = ChatOptionsBuilder(url, auth)
                return options
            }

            9 -> {
                val eventHolder = NavigationEventHolder()
                return eventHolder
            }

            10 -> {
                val service = component.lazyService11.get() as ApiService
                val source = AccountRemoteDataSourceImpl(service)
                return source
            }

            11 -> {
                val retrofit = component.lazyService12.get() as Retrofit
                // Retrofit returns a proxy implementing ApiService and throws
                // IllegalArgumentException if ApiService is not an interface.
                val service = retrofit.create(ApiService::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }

            12 -> {
                val okHttpClient = component.lazyService13.get() as OkHttpClient
                val jsonCodec = component.lazyService16.get() as Json
                val mediaType = "application/json".toMediaType()
                // The base URL is read when this case runs, so a later environment switch affects
                // only Retrofit instances built afterwards; baseUrl throws
                // IllegalArgumentException unless the URL path ends in a slash.
                val builder = Retrofit.Builder().baseUrl(ApiEnvConfig.getBaseUrl()).client(okHttpClient)
                val factory = jsonCodec.asConverterFactory(mediaType)
                val retrofit = builder.addConverterFactory(factory).build()
                Preconditions.checkNotNullFromProvides(retrofit)
                return retrofit
            }

            13 -> {
                val authInterceptor = component.lazyService14.get() as AuthInterceptor
                val loggingInterceptor = component.lazyService15.get() as HttpLoggingInterceptor
                val trustAllCerts = arrayOf<TrustManager>(TrustAllManager())
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, SecureRandom())
                val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
                val x509TrustManager = trustAllCerts[0] as X509TrustManager
                val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("192.168.0.15", 8888))
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Connect, write and read timeouts are 50 seconds each. The auth interceptor is
                // added first, so it handles each request before the logging interceptor sees it.
                val builder1 = builder.connectTimeout(50L, unit).writeTimeout(50L, unit).readTimeout(50L, unit)
                    .addInterceptor(authInterceptor)
                    .addInterceptor(loggingInterceptor)
                // A missing key falls back to RELEASE. EnvironmentType.valueOf throws
                // IllegalArgumentException for a stored name that matches no constant, which makes
                // this case fail.
                val envName =
                    ApiEnvConfig.prefs.getString("current_env", "RELEASE")
                val envType = EnvironmentType.valueOf(envName ?: "RELEASE")
                val envType1 = EnvironmentType.DEBUG
                // The trust-all socket factory is only installed for the DEBUG environment on a debuggable build.
                val debuggable = (component.platform.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                if (envType === envType1 && debuggable) {
                    val factory2 = builder1.sslSocketFactory(sslSocketFactory, x509TrustManager)
                }
                // With retryOnConnectionFailure(true), OkHttp may resend a request after a
                // connection failure, so a request can reach the server more than once.
                val client = builder1.retryOnConnectionFailure(true).build()
                Preconditions.checkNotNullFromProvides(client)
                return client
            }

            14 -> {
                val localSource = component.lazyService2.get() as AuthLocalSource
                val interceptor = AuthInterceptor(localSource)
                return interceptor
            }

            15 -> {
                val loggingInterceptor = HttpLoggingInterceptor()
                // Level NONE keeps this interceptor in case 13's chain while it records nothing;
                // raising the level here is enough to turn logging on.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                return loggingInterceptor
            }

            16 -> {
                // The server's answers carry fields, and numbers where strings are declared, that
                // the older screens read; they are not refused.
                return Json {
                    ignoreUnknownKeys = true
                    isLenient = true
                }
            }

            17 -> {
                val job = SupervisorJob()
                // Differs from case 7 only in dispatcher: work launched in this scope runs on the
                // Android main thread.
                val plus = job.plus(Dispatchers.Main)
                val coroutineScope = CoroutineScope(plus)
                return coroutineScope
            }

            2 -> {
                // Cases 2, 4 and 6 need nothing from the component and build a new instance with
                // no arguments on each call.
                return AuthStoreDataSourceImpl()
            }

            4 -> {
                return UserStoreImpl()
            }

            6 -> {
                return LazyDataSource()
            }

            18 -> {
                // Takes the Android context straight from component.platform rather than through a
                // lazyService field.
                return AuthRepository(component.platform.context)
            }

            else -> {
                // The index becomes the error's message, so an unmapped index shows up directly in
                // the failure.
                throw AssertionError(index)
            }
        }
    }
}
