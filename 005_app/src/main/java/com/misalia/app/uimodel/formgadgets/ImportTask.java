package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.BackgroundTask;

public abstract class ImportTask extends BackgroundTask {

  /**
   * The package-private constructor keeps subclasses inside this package.
   */
  ImportTask() {
  }

  public abstract String getName();

  public abstract String getDefaultDirectory();

}
