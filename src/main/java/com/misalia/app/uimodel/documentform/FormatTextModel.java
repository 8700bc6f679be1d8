/*
 * Presents the pattern of the panel's current format as editable text and turns an edit into a new
 * format spec.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.UiModel;
import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.basis.format.FormatSpec;
import com.misalia.basis.util.lang.ObjectUtil;

class FormatTextModel extends AbstractValueSource<String> {
   final NumberFormatPanel form;

   public FormatTextModel(NumberFormatPanel holder, UiModel parent) {
      super(parent);
      this.form = holder;
   }

   @Override
   public boolean isValueEditable() {
      return form.hasFormat();
   }

   @Override
   public String getValue() {
      // Shows an empty string when there is no format, so the view never receives null.
      if (form.formatHolder.getFormat() == null) {
         return "";
      }
      return form.formatHolder.getFormat().getPattern();
   }

   @Override
   public void setValue(String t) {
      // Edits are ignored when there is no format or when the pattern is unchanged, so no new spec
      // is made and onFormatEdited is not called.
      if (form.formatHolder.getFormat() == null) {
         return;
      }
      if (ObjectUtil.equal(form.formatHolder.getFormat().getPattern(), t)) {
         return;
      }
      FormatSpec vs = form.formatHolder.getFormat();
      // Only the pattern changes: with a spec whose pattern is "#,##0" and the input "0.00", the
      // new spec keeps the old key, style and variant and has the pattern "0.00".
      FormatSpec vs2 =
            new FormatSpec(vs.getKey(), t, vs.getStyle(), vs.getVariant());

      form.formatHolder.setFormat(vs2);
      form.onFormatEdited();
   }
}
