/*
 * Runs a QQ login screen: on creation it applies the system-bar top inset as padding and starts
 * the Tencent login on a background thread with this activity as its listener. A completed login
 * with a JSON response returns openid and access_token as a RESULT_OK intent and finishes; cancel,
 * error and warning do nothing. Activity results are forwarded to the Tencent SDK, and then the
 * screen finishes.
 */
package com.zenbero.app.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.zenbero.app.R
import org.json.JSONObject

class QQLoginActivity : AppCompatActivity(), IUiListener {
    lateinit var tencentApi: Tencent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_qqlogin)
        // Pads only the top by the system-bar inset so content clears the status bar under
        // edge-to-edge, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<android.view.View>(R.id.main)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top)
            insets
        }
        Thread {
            try {
                // Start the QQ login flow; the result arrives through this IUiListener
                tencentApi = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this)
                tencentApi.login(this, "all", this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun onComplete(response: Any?) {
        if (response is JSONObject) {
            val resultIntent = Intent()
            resultIntent.putExtra("openid", response.getString("openid"))
            resultIntent.putExtra("access_token", response.getString("access_token"))
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onCancel() {

    }

    override fun onError(error: UiError?) {

    }

    override fun onWarning(warning: Int) {

    }

    /**
     * Hands the QQ result to Tencent so it can call back into this listener, then finishes
     * whatever the outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, this)
        finish()
    }

}
