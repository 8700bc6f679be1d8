/*
 * Supplies a format's top margin to the inherited margin check.
 */
package com.misalia.app.common.document;

class MarginTopRule extends MarginRule {
  MarginTopRule(String key) {
    super(key);
  }

  @Override
  int readValue(ReportFormat format) {
    return format.getMarginTop();
  }
}
