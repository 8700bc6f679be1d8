/*
 * Toggle bound to the enabled flag of whichever rule the validation-rules panel has selected. With
 * no rule selected it reads as unselected and disabled, and it ignores writes; it is also disabled
 * while that rule's severity is ValidationLevel.NONE.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.document.ValidationLevel;

class CustomRuleToggleModel extends AbstractToggleModel {
   final ValidationRulesPanel owner;

   protected CustomRuleToggleModel(ValidationRulesPanel owner, SettingsModel model, Condition condition) {
      // The condition is the one the panel itself was built with, so the toggle shares the panel's
      // gate.
      super(model, condition);
      this.owner = owner;
   }

   public boolean isToggleEnabled() {
      return this.owner.selectedRule == null ? false : !ValidationLevel.NONE.equals(this.owner.selectedRule.getSeverity());
   }

   @Override
   public boolean isSelected() {
      return this.owner.selectedRule == null ? false : this.owner.selectedRule.isEnabled();
   }

   public void setSelectedState(boolean selected) {
      if (this.owner.selectedRule == null) {
         return;
      }

      this.owner.selectedRule.setEnabled(selected);
   }
}
