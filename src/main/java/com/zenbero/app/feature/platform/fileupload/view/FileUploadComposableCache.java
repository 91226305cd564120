/*
 * Holds one shared u_2 built once at class load, wrapping FileUploadPlaceholderComposable.INSTANCE
 * with fixed constructor values.
 */
package com.zenbero.app.feature.platform.fileupload.view;

public abstract class FileUploadComposableCache {
    public static final androidx.compose.runtime.internal.u_2 placeholderLambda = new androidx.compose.runtime.internal.u_2(-2058586629, FileUploadPlaceholderComposable.INSTANCE, false);
}
