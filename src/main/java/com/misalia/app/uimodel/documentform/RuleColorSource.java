/*
 * Localized-text accessor for the color of the rule selected on the validation-rules panel. Reads
 * and writes go through the panel's getColor and setColor, and the available locales also come
 * from the panel.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.localization.LocalizedValueAccessor;
import com.misalia.basis.types.base.LocalizedObject;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.framework.binding.value.ValueModel;

import java.util.Locale;

class RuleColorSource extends LocalizedValueAccessor<LocalizedText> {
   final ValidationRulesPanel owner;

   RuleColorSource(ValidationRulesPanel owner) {
      this.owner = owner;
   }

   public LocalizedText getColor(ValueModel model) {
      return this.owner.getColor();
   }

   @Override
   public void setValue(ValueModel model, LocalizedText value) {
      this.owner.setColor(value);
   }

   @Override
   public Locale[] getLocales(ValueModel model) {
      return this.owner.getAvailableLocales();
   }

   @Override
   public boolean isColorSelectable(ValueModel model) {
      // The color is selectable only when a rule is selected, the panel allows editing, and the
      // rule's severity is not NONE. The checks run in that order, so a missing rule never reaches
      // getSeverity.
      if (this.owner.selectedRule == null) {
         return false;
      }

      if (!this.owner.isEditingEnabled()) {
         return false;
      }

      return !ValidationLevel.NONE.equals(this.owner.selectedRule.getSeverity());
   }

   public LocalizedObject getValue(ValueModel model) {
      // Returns the same value as getColor, under the LocalizedObject type.
      return this.getColor(model);
   }
}
