/*
 * Selection callback for the rule table: it stores the chosen rule in the panel's selectedRule
 * field, which the name, toggle, color, severity-list and condition helpers read on their next
 * call.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.common.document.ValidationRule;

class RuleSelectHandler implements SelectionHandler<ValidationRule> {
   final ValidationRulesPanel owner;

   RuleSelectHandler(ValidationRulesPanel owner) {
      this.owner = owner;
   }

   public void onRuleSelected(int index, ValidationRule rule) {
      this.owner.selectedRule = rule;
   }

   @Override
   public void selected(int selectedIdx, Object selection) {
      // Unchecked cast; a selection that is not a ValidationRule throws ClassCastException.
      this.onRuleSelected(selectedIdx, (ValidationRule)selection);
   }
}
