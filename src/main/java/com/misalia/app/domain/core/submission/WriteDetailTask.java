package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Captures an iterator, writer and locale so that run, through execute, hands them to the host's
 * writeDimensions whenever the task is run.
 */
class WriteDetailTask extends IoTask {
  final Iterator            iterator;
  final Writer              writer;
  final Locale              locale;
  final ExcelLinkRequestHandler host;

  WriteDetailTask( ExcelLinkRequestHandler host, Iterator iterator,
                   final Writer writer, final Locale locale ) {
    this.host       = host;
    this.iterator = iterator;
    this.writer   = writer;
    this.locale   = locale;
  } 
  
  public void execute() {
    host.writeDimensions( iterator, writer, locale );
  }  
}
