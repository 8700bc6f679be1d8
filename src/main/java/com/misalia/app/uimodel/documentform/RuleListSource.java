/*
 * List source for the severity choices of the selected validation rule; its selected value is the
 * panel's selectedRule.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.DefaultSelectionList;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.document.ValidationLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.ListModel;

class RuleListSource implements ListSource {
   final ValidationRulesPanel owner;

   RuleListSource(ValidationRulesPanel owner) {
      this.owner = owner;
   }

   @Override
   public Object getSelectedValue() {
      return this.owner.selectedRule;
   }

   @Override
   public ListModel createListModel() {
      // With no rule selected the list is empty, so there is nothing to choose. Otherwise every
      // ValidationLevel is offered, with the rule's current severity preselected.
      if (this.owner.selectedRule == null) {
         return new DefaultSelectionList(Collections.EMPTY_LIST);
      } else {
         // A new mutable copy of the levels is built on every call.
         ArrayList severities = new ArrayList(Arrays.asList(ValidationLevel.values()));
         return new DefaultSelectionList(this.owner, severities, this.owner.selectedRule.getSeverity(), new SeverityListHandler(this));
      }
   }
}
