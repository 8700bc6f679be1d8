/*
 * Supplies a format's bottom margin to the inherited margin rule check.
 */
package com.misalia.app.common.document;

class MarginBottomRule extends MarginRule {
  MarginBottomRule(String key) {
    super(key);
  }

  @Override
  int readValue(ReportFormat format) {
    return format.getMarginBottom();
  }
}
