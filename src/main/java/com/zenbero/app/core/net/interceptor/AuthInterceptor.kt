/*
 * Adds auth and channel headers to each outgoing OkHttp request, then passes it down the chain.
 * Tokens are read from the local auth source on every call, blocking the calling thread while they
 * load.
 */
package com.zenbero.app.core.net.interceptor

import datasource.AuthLocalSource
import com.zenbero.app.currentAccount
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 为每个请求添加 token 的拦截器
 * OkHttp中的每个Interceptor都会按顺序一个接一个地执行
 * 第一个启动类似于一个管道的东西，在chain.proceed(request)结束后，第二个管道被启动，直到所有的Interceptor管道都执行。
 * 根据这段代码返回response，最后一个管道的chain.proceed(request)的结果就是最后一个值response，
 * 向前返回到倒数第二个拦截器，这样结果就一层一层的返回
 * 就是标准的责任链模式
 *
 */
class AuthInterceptor(val authStoreDataSource: AuthLocalSource) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        // A null stored token becomes an empty string, so the checks below only need to test for
        // emptiness.
        val newToken = runBlocking {
            authStoreDataSource.getToken() ?: ""
        }
        Timber.v("新版token:${maskToken(newToken)}")
        // 新版token为空时回退到老版token
        val oldToken = if (newToken.isEmpty()) currentAccount ?: "" else newToken
        Timber.v("老版token:${maskToken(oldToken)}")

        val thirdToken = runBlocking {
            authStoreDataSource.getThirdLoginToken() ?: ""
        }

        //所有请求都带上token和渠道号
        val mBuilder = original.newBuilder()
            .apply {
                // Empty tokens skip their header, so no empty header is sent. header() replaces
                // any same-named header already on the request, and channel is always set.
                if (thirdToken.isNotEmpty()) header("m", thirdToken)
                if (oldToken.isNotEmpty()) header("authorization", oldToken)
                header("channel", "10006")
            }
        return chain.proceed(mBuilder.build())
    }

    // 日志中不输出 token 明文
    private fun maskToken(token: String): String = if (token.isEmpty()) "" else "***"

}
