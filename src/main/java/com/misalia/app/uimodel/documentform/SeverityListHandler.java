package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.model.SelectionListener;

/**
 * Stores the level chosen in the severity list on the selected validation rule.
 */
class SeverityListHandler implements SelectionListener<ValidationLevel> {
   final RuleListSource source;

   SeverityListHandler(RuleListSource source) {
      this.source = source;
   }

   @Override
   public void selected(int index, ValidationLevel level) {
      this.source.owner.applyRule(level);
   }
}
