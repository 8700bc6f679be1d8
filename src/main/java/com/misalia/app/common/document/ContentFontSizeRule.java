/*
 * Supplies a format's content font size to the inherited font-size rule check.
 */
package com.misalia.app.common.document;

class ContentFontSizeRule extends FontSizeRule {
  ContentFontSizeRule(String key) {
    super(key);
  }

  @Override
  int readValue(ReportFormat format) {
    return format.getContentFontSize();
  }
}
