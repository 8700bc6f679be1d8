package com.misalia.app.domain.core.submission;

import java.util.Iterator;

/**
 * Deferred step of 'connect': applies the requested connection setting on the connection when run.
 */
class ConnectTask extends IoTask {
  final Iterator<String>    iterator;
  final Object              connection;
  final ExcelLinkRequestHandler host;

  ConnectTask( final ExcelLinkRequestHandler host, final Iterator<String> iterator,
               final Object connection ) {
    this.host       = host;
    this.iterator   = iterator;
    this.connection = connection;
  }

  public void execute() {
    host.applyConnectionSetting( iterator, connection );
  }
}
