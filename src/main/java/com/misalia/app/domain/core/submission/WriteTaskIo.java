package com.misalia.app.domain.core.submission;

import java.io.IOException;
import java.io.Writer;

/**
 * Wraps the writer's writeTrailer call for deferred execution. Unlike the other write tasks, its
 * execute declares IOException, which IoTask.run turns into a RuntimeException.
 */
class WriteTaskIo extends IoTask {

  final ResponseWriter2           task;
  final Writer               writer;
  final ExcelLinkRequestHandler host;

  WriteTaskIo(
    final ExcelLinkRequestHandler client,
    final ResponseWriter2           task, 
    final Writer               writer 
  ) {
    this.host           = client;
    this.task     = task;
    this.writer = writer;
  }

  public void execute() throws IOException {
    task.writeTrailer( writer );
  }
}
