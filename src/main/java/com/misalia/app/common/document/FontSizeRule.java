/*
 * Reports a font size outside the inclusive range MIN_FONT_SIZE to MAX_FONT_SIZE, checked only
 * while the format's custom font sizes are on; each subclass supplies the size through readValue.
 */
package com.misalia.app.common.document;

import com.misalia.basis.message.Message;
import com.misalia.app.common.textexp.EvalEnvironment;

/**
 * Shared font-size range check; subclasses only pick which size to read.
 */
abstract class FontSizeRule extends ReportRule {
  private final String ruleKey;

  FontSizeRule(String key) {
    this.ruleKey = key;
  }

  abstract int readValue(ReportFormat format);

  @Override
  final Message[] validate(ReportFormat format, EvalEnvironment env) {
    if (!format.isCustomFontSize()) {
      return DocumentConstants.emptyItems;
    }

    int value = readValue(format);
    // With the range 1..28, a size of 28 passes, while 0 or 29 yields one message under ruleKey
    // carrying min, max and the value.
    if (value < ReportFormat.MIN_FONT_SIZE || value > ReportFormat.MAX_FONT_SIZE) {
      return new Message[] {
          DocumentConstants.logger.createMessage(ruleKey,
              new Object[] {ReportFormat.MIN_FONT_SIZE, ReportFormat.MAX_FONT_SIZE, value}),
      };
    }

    return DocumentConstants.emptyItems;
  }
}
