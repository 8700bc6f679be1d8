package com.misalia.app.domain.core.submission;

import java.io.Writer;

/**
 * Wraps the writer's writeContent call for the given output Writer so it runs later as an IoTask.
 */
class WriteTask extends IoTask {

  final ResponseWriter2           task;
  final Writer               writer;
  final ExcelLinkRequestHandler host;

  WriteTask(
    final ExcelLinkRequestHandler client,
    final ResponseWriter2           task, 
    final Writer               writer 
  ) {
    this.host           = client;
    this.task     = task;
    this.writer = writer;
  }

  public void execute() {
    task.writeContent( writer );
  }
}
