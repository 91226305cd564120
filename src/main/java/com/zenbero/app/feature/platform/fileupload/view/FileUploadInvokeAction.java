/*
 * Function0 that hands the stored FileInfo to the stored $onAdd callback and returns Unit;
 * whatever kind holds, the call made is the same.
 */
package com.zenbero.app.feature.platform.fileupload.view;

import file.transfer.FileInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FileUploadInvokeAction implements Function0 {
    public final FileInfo $file;
    public final Function1 $onAdd;
    public final int kind;

    /**
     * Arguments arrive in the order callback, file, kind.
     */
    public FileUploadInvokeAction(Function1 function1, FileInfo fileInfo, int i) {
        this.kind = i;
        this.$onAdd = function1;
        this.$file = fileInfo;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.$onAdd.invoke(this.$file);
                return Unit.INSTANCE;
            default:
                this.$onAdd.invoke(this.$file);
                return Unit.INSTANCE;
        }
    }
}
