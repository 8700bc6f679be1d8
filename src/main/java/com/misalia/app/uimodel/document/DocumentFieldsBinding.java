/*
 * Adapts DocumentModel's scheme2 and format fields to a label editor. Getters read the fields;
 * setters write them and call update so views refresh. The editor is enabled and visible only
 * while isFinished returns true, and it is never read-only. Locales come from getAvailableLocales.
 */
package com.misalia.app.uimodel.document;

import java.util.Locale;

import com.misalia.basis.locale.label.AbstractLabelEditor;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;

final class DocumentFieldsBinding
    extends AbstractLabelEditor {

  final DocumentModel document;

  DocumentFieldsBinding(DocumentModel document) {
    super();
    this.document = document;
  }

  @Override
  public LabelScheme label() {
    return document.scheme2;
  }

  public void setLabel(LabelScheme scheme) {
    this.document.scheme2 = scheme;
    document.update();
  }

  public boolean isEnabled() {
    return document.isFinished();
  }

  public LabelFormat getFormat() {
    return document.format;
  }

  public void setFormat(LabelFormat format) {
    this.document.format = format;
    document.update();
  }

  public boolean isVisible() {
    return this.document.isFinished();
  }

  public boolean isReadOnly() {
    return false;
  }

  public Locale[] getLocales() {
    return document.getAvailableLocales();
  }
}
