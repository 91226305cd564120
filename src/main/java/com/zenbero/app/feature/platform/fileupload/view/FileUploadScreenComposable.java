/*
 * Function2 that renders AbstractDecoder.FileGrid from seventeen values captured at construction:
 * lists, callbacks, a tab-content Function3 and three selection sets. It passes them in
 * constructor order, then the Composer, then b_2.E(1), and returns Unit.
 */
package com.zenbero.app.feature.platform.fileupload.view;

import java.util.List;
import java.util.Set;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.ui.AbstractDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FileUploadScreenComposable implements Function2 {
    /**
     * Not a branch selector here: kind is passed through as FileGrid's first argument.
     */
    public final int kind;
    public final List $files;
    public final List $existingFiles;
    public final List $selectedFiles;
    public final Function1 $onSelect;
    public final Function0 onCancel;
    public final Function0 onRetry;
    /**
     * onDismiss and onPick are Function1 values, unlike the Function0 callbacks onCancel, onRetry
     * and onDone.
     */
    public final Function1 onDismiss;
    public final Function1 onPick;
    public final Function3 $tabContent;
    public final Function1 $onFileClick;
    public final Function1 $onFolderClick;
    public final Function1 $onNavigate;
    public final Set $allExistingFileNames;
    public final Set $selectedFolderIds;
    public final Set $selectedFileNames;
    public final Function0 onDone;

    /**
     * The trailing i2 is not stored; invoke always passes 1 to b_2.E whatever the caller supplied.
     */
    public FileUploadScreenComposable(int i, List list, List list2, List list3, Function1 function1, Function0 function0, Function0 function02, Function1 function12, Function1 function13, Function3 function3, Function1 function14, Function1 function15, Function1 function16, Set set, Set set2, Set set3, Function0 function03, int i2) {
        this.kind = i;
        this.$files = list;
        this.$existingFiles = list2;
        this.$selectedFiles = list3;
        this.$onSelect = function1;
        this.onCancel = function0;
        this.onRetry = function02;
        this.onDismiss = function12;
        this.onPick = function13;
        this.$tabContent = function3;
        this.$onFileClick = function14;
        this.$onFolderClick = function15;
        this.$onNavigate = function16;
        this.$allExistingFileNames = set;
        this.$selectedFolderIds = set2;
        this.$selectedFileNames = set3;
        this.onDone = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast and never read, so every call makes the same b_2.E(1)
        // call.
        int changed = b_2.E(1);
        // FileGrid receives the values in exactly the constructor's order, so adding a parameter
        // means changing both places in step.
        AbstractDecoder.FileGrid(this.kind, this.$files, this.$existingFiles, this.$selectedFiles, this.$onSelect, this.onCancel, this.onRetry, this.onDismiss, this.onPick, this.$tabContent, this.$onFileClick, this.$onFolderClick, this.$onNavigate, this.$allExistingFileNames, this.$selectedFolderIds, this.$selectedFileNames, this.onDone, composer, changed);
        return Unit.INSTANCE;
    }
}
