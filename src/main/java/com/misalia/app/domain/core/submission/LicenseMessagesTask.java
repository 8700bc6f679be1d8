package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Deferred write step of 'retrieve-license-messages': its arguments are captured at construction
 * and passed to writeLicenseMessages only when run.
 */
class LicenseMessagesTask extends IoTask {
  final Iterator<String>    iterator;
  final Writer              writer;
  final Locale              locale;
  final ExcelLinkRequestHandler host;

  LicenseMessagesTask( final ExcelLinkRequestHandler host, final Iterator<String> iterator,
                       final Writer writer, final Locale locale ) {
    this.host     = host;
    this.iterator = iterator;
    this.writer   = writer;
    this.locale   = locale;
  }

  public void execute() {
    host.writeLicenseMessages( iterator, writer, locale );
  }
}
