/*
 * NumberFormat adapter over the DocumentFormModel's WatermarkSpec, captured once at construction;
 * setFormat only writes the format, without firing a change or marking the form modified.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.basis.format.FormatSpec;

class DocumentSource implements NumberFormat {
  DocumentSource(DocumentFormModel owner) {
    this.owner = owner;
    document = owner.document;
  }
  
  @Override
  public Object getRawValue() {
    return document;
  }
  
  @Override
  public FormatSpec getFormat() {
    return document.getFormat();
  }
  
  @Override
  public void setFormat(FormatSpec format) {
    document.setFormat(format);
  }
  
  final DocumentFormModel owner;
  private WatermarkSpec document;
}
