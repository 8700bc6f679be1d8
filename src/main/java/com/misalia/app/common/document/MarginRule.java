/*
 * Reports a margin outside the inclusive range MIN_MARGIN to MAX_MARGIN, checked only while the
 * format's custom margins are on; each subclass supplies the margin through readValue.
 */
package com.misalia.app.common.document;

import com.misalia.basis.message.Message;
import com.misalia.app.common.textexp.EvalEnvironment;

/**
 * Shared margin range check; subclasses only pick which margin to read.
 */
abstract class MarginRule extends ReportRule {
  private final String ruleKey;

  MarginRule(String key) {
    this.ruleKey = key;
  }

  abstract int readValue(ReportFormat format);

  @Override
  final Message[] validate(ReportFormat format, EvalEnvironment env) {
    if (!format.isCustomMargins()) {
      return DocumentConstants.emptyItems;
    }

    int value = readValue(format);
    // With the range 0..72, the default 72 passes, while -1 or 73 yields one message under ruleKey
    // carrying min, max and the value.
    if (value < ReportFormat.MIN_MARGIN || value > ReportFormat.MAX_MARGIN) {
      return new Message[] {
          DocumentConstants.logger.createMessage(ruleKey,
              new Object[] {ReportFormat.MIN_MARGIN, ReportFormat.MAX_MARGIN, value}),
      };
    }

    return DocumentConstants.emptyItems;
  }
}
