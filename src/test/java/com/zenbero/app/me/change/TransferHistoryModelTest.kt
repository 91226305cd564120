/*
 * Makes one transfer through session.api, then builds TransferHistoryModel. It checks that the
 * model loads just that transfer, with the receiver's phone and a device count of 1.
 */
package com.zenbero.app.me.change

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.feature.platform.StubSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class TransferHistoryModelTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun openingTheHistoryFetchesTheTransfersMadeByThisAccount() {
        runBlocking {
            session.api.transferAdd(AuthorizeOvertimeParam(account = "13800000002", deviceIds = listOf("1003"), secureCode = "123456"))
        }
        val model = TransferHistoryModel()
        // Nothing is called on the model after it is built, so waiting for isLoading to turn false
        // waits for the load it started itself.
        session.await { !model.isLoading() }

        val record = model.transferRecords.value!!.single()
        assertEquals("13800000002", record["beUserPhone"])
        // One device id was sent, so number is 1; it reads back as the Double 1.0.
        assertEquals(1.0, record["number"])
    }
}
