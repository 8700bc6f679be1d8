package com.misalia.app.domain.core.submission;

import com.misalia.basis.security.Principal;

import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Defers a call to the host's writeParticipantsForUser with the stored iterator, Principal, writer
 * and locale until run invokes execute on this IoTask.
 */
class WriteBlockTask extends IoTask {
  final Iterator            iterator;
  final Principal      dimensions;
  final Writer              writer;
  final Locale              locale;
  final ExcelLinkRequestHandler host;
	
  WriteBlockTask( 
    final ExcelLinkRequestHandler host, 
    final Iterator iterator, 
    final Principal dimCombo,
    final Writer   writer, 
    final Locale   locale
  ) {
    this.host        = host;
    this.iterator  = iterator;
    // The constructor's dimCombo argument is kept in the field named dimensions.
    this.dimensions = dimCombo;
    this.writer      = writer;
    this.locale    = locale;
  }
	
  public void execute() {
    host.writeParticipantsForUser( iterator, dimensions, writer, locale );
  } 

}
