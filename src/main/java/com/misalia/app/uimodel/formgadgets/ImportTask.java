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

  /** Whether the task may run now (its OK button is enabled). */
  public boolean isEnabled() {
    return canRun();
  }

  /** Runs the task in the background. */
  public void perform() {
    start();
  }

  @Override
  protected Object execute() {
    runTask();
    return null;
  }

  /** The task's work, which reports its progress through its model. */
  protected abstract void runTask();

}
