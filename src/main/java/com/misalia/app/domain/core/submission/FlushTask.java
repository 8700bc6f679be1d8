/*
 * Runs the given writer's onFinish step as an IoTask, so it can be handed to any Runnable
 * executor.
 */
package com.misalia.app.domain.core.submission;

class FlushTask extends IoTask {

  final ResponseWriter2           task;
  final ExcelLinkRequestHandler host;

  FlushTask( final ExcelLinkRequestHandler client, final ResponseWriter2 task ) {
    this.host = client;
    this.task     = task;
  }

  public void execute() {
    task.onFinish();
  }
}
