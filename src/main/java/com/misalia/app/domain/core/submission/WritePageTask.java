package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Captures an iterator, writer and locale so that run, through execute, passes them to the host's
 * writeApplications whenever the task is run.
 */
class WritePageTask extends IoTask {
  final Iterator            iterator;
  final Writer              writer;
  final Locale              locale;
  final ExcelLinkRequestHandler host;

  WritePageTask(
    final ExcelLinkRequestHandler host, 
    final Iterator iterator, 
    final Writer   writer, 
    final Locale   locale
  ) {
    this.host           = host;
    this.iterator     = iterator;
    this.writer       = writer;
    this.locale       = locale;
  }

  
  public void execute() {
    host.writeApplications( iterator, writer, locale );
  }  
}
