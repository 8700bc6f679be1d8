/*
 * Text value bound to the name of the panel's selected validation rule. With no rule selected it
 * shows null, is not editable and ignores stores; a rule with severity NONE is shown but cannot be
 * edited.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.document.ValidationLevel;

class RuleNameModel extends AbstractValueSource<String> {
   final ValidationRulesPanel owner;

   public RuleNameModel(ValidationRulesPanel owner, SettingsModel model) {
      super(model);
      this.owner = owner;
   }

   public boolean isValueEditable() {
      return this.owner.selectedRule == null ? false : !ValidationLevel.NONE.equals(this.owner.selectedRule.getSeverity());
   }

   public String getText() {
      return this.owner.selectedRule == null ? null : this.owner.selectedRule.getName();
   }

   @Override
   public void storeValue(String value) {
      if (this.owner.selectedRule == null) {
         return;
      }

      // The name is set on the rule object itself, so it goes to whichever rule is selected at the
      // moment of the store.
      this.owner.selectedRule.setName(value);
   }

   @Override
   public String getValue() {
      return this.getText();
   }
}
