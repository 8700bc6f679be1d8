/*
 * Supplies a format's title font size to the inherited font-size rule check.
 */
package com.misalia.app.common.document;

class TitleFontSizeRule extends FontSizeRule {
  TitleFontSizeRule(String key) {
    super(key);
  }

  @Override
  int readValue(ReportFormat format) {
    return format.getTitleFontSize();
  }
}
