package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Captures an iterator, writer and locale so that run, through execute, hands them to the host's
 * writeDimensionFilterRefresh whenever the task is run.
 */
class WriteRowsTask extends IoTask {
  final Iterator          iterator;
  final Writer            writer;
  final Locale            locale;
  final ExcelLinkRequestHandler host;

  WriteRowsTask(
    final ExcelLinkRequestHandler client, 
    final Iterator iterator, 
    final Writer   writer, 
    final Locale   locale
  ) {
    this.host           = client;
    this.iterator     = iterator;
    this.writer       = writer;
    this.locale       = locale;
  }

  public void execute() {
    host.writeDimensionFilterRefresh( iterator, writer, locale );
  }
}
