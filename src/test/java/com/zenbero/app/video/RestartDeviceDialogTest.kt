/*
 * Shows RestartDeviceDialog over a bare AppCompatActivity and counts how often its callback runs.
 * The commit button must run the callback once and close the dialog, while the cancel button must
 * close it without running the callback.
 */
package com.zenbero.app.video

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The reboot confirmation every player shows before POST third/server/reboot. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class RestartDeviceDialogTest {

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup creates the activity, since the dialog's
        // AppCompat views need it.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun confirmRunsTheRebootOnceAndCloses_cancelOnlyCloses() {
        var reboots = 0
        val confirm = RestartDeviceDialog(activity()) { reboots++ }
        confirm.show()
        confirm.findViewById<TextView>(R.id.tv_commit)!!.performClick()
        assertEquals(1, reboots)
        assertFalse(confirm.isShowing)

        val cancel = RestartDeviceDialog(activity()) { reboots++ }
        cancel.show()
        cancel.findViewById<TextView>(R.id.tv_cancel)!!.performClick()
        // The count is still 1 from the first dialog, so cancel added no reboot.
        assertEquals(1, reboots)
        assertFalse(cancel.isShowing)
    }
}
