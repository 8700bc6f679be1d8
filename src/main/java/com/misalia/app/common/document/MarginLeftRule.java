/*
 * Supplies a format's left margin to the inherited margin check.
 */
package com.misalia.app.common.document;

class MarginLeftRule extends MarginRule {
  MarginLeftRule(String key) {
    super(key);
  }

  @Override
  int readValue(ReportFormat format) {
    return format.getMarginLeft();
  }
}
