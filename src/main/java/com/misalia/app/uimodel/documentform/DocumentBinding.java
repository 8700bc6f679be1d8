/*
 * Exposes a form document and its format spec as a NumberFormat, letting the format panel read and
 * replace the document's format.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.FormDocument;
import com.misalia.basis.format.FormatSpec;

class DocumentBinding implements NumberFormat {
   private FormDocument document;
   final FormViewModel owner;

   DocumentBinding(FormViewModel wmFormModel) {
      this.owner = wmFormModel;
      // The document is read once here, so FormViewModel must assign its document field before it
      // builds this binding.
      document = wmFormModel.document;
   }

   @Override
   public Object getRawValue() {
      return document;
   }

   @Override
   public FormatSpec getFormat() {
      return document.getFormatSpec();
   }

   @Override
   public void setFormat(FormatSpec vs) {
      document.setFormatSpec(vs);
   }
}
