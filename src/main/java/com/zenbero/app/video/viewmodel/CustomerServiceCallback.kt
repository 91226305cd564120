package com.zenbero.app.video.viewmodel

import android.content.Context
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.Unicorn
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import timber.log.Timber

/**
 * Answers Unicorn.setUserInfo for the customer-service entries: whether the user's upload succeeded,
 * failed or threw, the options are rebuilt from the entry's ChatOptionsBuilder and the service screen
 * opens in [context]. Kind 20 is the personal center's PersonalViewModel (also behind the
 * common-problems page). The player's kind 0 (VideoPlayActivity, model VideoPlayNewViewModel) gets its
 * branch `0 -> (model as VideoPlayNewViewModel).unicornConfig` when that view model builds.
 */
class CustomerServiceCallback(private val kind: Int, private val model: Any, private val context: Context) : RequestCallback<Void> {
    override fun onSuccess(result: Void?) {
        Timber.v("用户信息上传到七鱼成功")
        openService()
    }

    override fun onFailed(code: Int) {
        Timber.v("用户信息上传七鱼失败")
        openService()
    }

    override fun onException(exception: Throwable?) {
        Timber.v("用户信息上传七鱼异常")
        openService()
    }

    private fun openService() {
        val unicornConfig = (model as PersonalViewModel).unicornConfig
        Unicorn.updateOptions(unicornConfig.buildOptions())
        Unicorn.openServiceActivity(context, "示例客服", null)
    }
}
