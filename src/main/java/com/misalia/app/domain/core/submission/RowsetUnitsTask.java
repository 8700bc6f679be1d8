package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.Iterator;

/**
 * Deferred step of 'begin-shared-rowset-units': reads the rowset units into the shared cross
 * table builder when run.
 */
class RowsetUnitsTask extends IoTask {
  final Iterator<String>    iterator;
  final CrossTableBuilder   builder;
  final Writer              writer;
  final ExcelLinkRequestHandler host;

  RowsetUnitsTask( final ExcelLinkRequestHandler host, final Iterator<String> iterator,
                   final CrossTableBuilder builder, final Writer writer ) {
    this.host     = host;
    this.iterator = iterator;
    this.builder  = builder;
    this.writer   = writer;
  }

  public void execute() {
    host.writeRowsetUnits( iterator, builder, writer );
  }
}
