package com.zenbero.app.feature.personal.view;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilePickerAction implements Function0<Unit> {

  public final int id;
  public final ManagedActivityResultLauncher launcher;

  public FilePickerAction(ManagedActivityResultLauncher launcher, int i) {
    this.id = i;
    this.launcher = launcher;
  }

  @Override public final Unit invoke() {
    switch (this.id) {
      case 0: {
        String[] mimeTypes = {"image/*"};
        // The array is the launcher's input, so it sets which content types can be picked.
        this.launcher.launch(mimeTypes);
        return Unit.INSTANCE;
      }
      case 1: {
        String[] mimeTypes = {"*/*"};
        this.launcher.launch(mimeTypes);
        return Unit.INSTANCE;
      }
      default: {
        String[] mimeTypes = {"*/*"};
        this.launcher.launch(mimeTypes);
        return Unit.INSTANCE;
      }
    }
  }
}
