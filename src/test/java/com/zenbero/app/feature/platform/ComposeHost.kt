/*
 * Wraps a Compose test rule in a RuleChain whose outer rule registers ComponentActivity with
 * Robolectric's package manager before the compose rule runs, so that the compose rule can start
 * its host activity.
 */
package com.zenbero.app.feature.platform

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** [compose] with its host activity registered first, as the test manifest (ui-test-manifest) would declare it. */
fun withComposeHost(compose: TestRule): RuleChain = RuleChain.outerRule { base, _ ->
    object : Statement() {
        // Runs once per test, before the inner rules; addActivityIfNotPresent leaves an existing
        // entry alone, so repeated runs are harmless.
        override fun evaluate() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            base.evaluate()
        }
    }
}.around(compose)
