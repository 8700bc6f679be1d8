/*
 * Formats DateTimeValue values as year/month/day and 24-hour time with seconds. Any other value
 * goes to the owning panel's translator field, which is read again on every call.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.basis.kernel.data.DateTimeValue;
import com.misalia.basis.presentation.view.PointOfView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

class HistoryTimeTranslator implements PointOfView {

  final LedgerHistoryPanel owner;

  DateFormat dateFormat;

  HistoryTimeTranslator(final LedgerHistoryPanel owner) {
    this.owner = owner;
    this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
  }

  @Override
  public Object translate(final Object originalValue) {
    Object result;

    if (originalValue instanceof DateTimeValue) {
      result = this.dateFormat.format(((DateTimeValue) originalValue).getDate());
    } else {
      result = this.owner.translator.translate(originalValue);
    }

    return result;
  }

}
