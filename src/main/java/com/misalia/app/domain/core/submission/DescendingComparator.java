package com.misalia.app.domain.core.submission;

import com.misalia.basis.message.Message;

import java.util.Comparator;

/**
 * Orders issues by severity, highest first, because the operands are compared in reverse.
 * Non-Message elements throw ClassCastException.
 */
class DescendingComparator implements Comparator {
  final ExcelLinkRequestHandler host;
  DescendingComparator( final ExcelLinkRequestHandler host ) {
    this.host = host;
  }

  public int compareItems(final Message o1, final Message o2) {
    return o2.getSeverity().compareTo( o1.getSeverity() );
  }

  /** compare elements */
  public int compare(final Object ins2, final Object ins1) {
    return compareItems((Message)ins2, (Message)ins1);
  }
}
