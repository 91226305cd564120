/*
 * Builds a table indexed by FileType ordinal that holds 1 for APK, 2 for IMAGE, 3 for DOCUMENT and
 * 0 for any other constant, filled once at class load; if a constant is missing, its
 * NoSuchFieldError is swallowed and its slot stays 0.
 */
package com.zenbero.app.feature.platform.fileupload.view;

import file.transfer.FileType;

// Maps enum ordinals to the branch indices of a when-expression.
public abstract class FileUploadTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[FileType.values().length];
        try {
            is[FileType.APK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
