/*
 * Supplies a format's right margin to the inherited margin check.
 */
package com.misalia.app.common.document;

class MarginRightRule extends MarginRule {
  MarginRightRule(String key) {
    super(key);
  }

  @Override
  int readValue(ReportFormat format) {
    return format.getMarginRight();
  }
}
