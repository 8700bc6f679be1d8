package com.misalia.app.domain.core.submission;

import java.io.Writer;

/**
 * Deferred write step of 'retrieve-custom-locales': writes the server's custom locales when run.
 */
class CustomLocalesTask extends IoTask {
  final Writer              writer;
  final ExcelLinkRequestHandler host;

  CustomLocalesTask( final ExcelLinkRequestHandler host, final Writer writer ) {
    this.host   = host;
    this.writer = writer;
  }

  public void execute() {
    host.writeCustomLocales( writer );
  }
}
