/*
 * Action whose perform runs the wrapped Runnable on the calling thread and does nothing else.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.ActionBase;

class RunnableTask extends ActionBase {
  private final Runnable task;

  RunnableTask(Runnable task) {
    this.task = task;
  }

  protected void perform() {
    task.run();
  }
}
