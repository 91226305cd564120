/*
 * Three constants, each a composable row slot that emits nothing and ignores the RowScope it
 * receives, so callers can pass any of them where row content is required.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Content slots that draw nothing.
 */
enum class EmptyContent {
    PLAIN { @Composable override operator fun invoke(scope: RowScope) = Unit },
    SECONDARY { @Composable override operator fun invoke(scope: RowScope) = Unit },
    TERTIARY { @Composable override operator fun invoke(scope: RowScope) = Unit };

    @Composable abstract operator fun invoke(scope: RowScope)
}
