/*
 * Condition that holds only while the owning validation-rules panel allows editing and has a rule
 * selected; the panel passes it to its severity row source.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.Condition;

class ApplicableRule extends Condition {
   final ValidationRulesPanel owner;

   ApplicableRule(ValidationRulesPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean isSatisfied() {
      return this.owner.isEditingEnabled() && this.owner.selectedRule != null;
   }
}
