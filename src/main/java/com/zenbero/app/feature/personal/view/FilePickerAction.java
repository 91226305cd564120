package com.zenbero.app.feature.personal.view;

import androidx.activity.compose.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilePickerAction implements Function0 {

  public final int id;
  public final k_2 launcher;

  public FilePickerAction(k_2 launcher, int i) {
    this.id = i;
    this.launcher = launcher;
  }

  @Override public final Object invoke() {
    switch (this.id) {
      case 0: {
        // Id 0 limits selection to images. Ids 1 and above, including unlisted ones, pass the
        // wildcard that accepts any MIME type.
        String[] mimeTypes = {"image/*"};
        this.launcher.a(mimeTypes);
        return Unit.INSTANCE;
      }
      case 1: {
        String[] mimeTypes = {"*/*"};
        this.launcher.a(mimeTypes);
        return Unit.INSTANCE;
      }
      default: {
        String[] mimeTypes = {"*/*"};
        this.launcher.a(mimeTypes);
        return Unit.INSTANCE;
      }
    }
  }
}
