/*
 * Decides whether the entry choice is valid: the form must be ready, and when options exist, the
 * selected value must be in the allowed set.
 */
package com.misalia.app.swing.common;

import java.util.List;
import java.util.Set;

import com.misalia.app.common.binding.Condition;

class ValidityCondition extends Condition {
	
	final List options;
	
	final Set allowedSet;
	
	final EditorModel model;

  ValidityCondition(
  		EditorModel model,
  		List options, 
  		Set allowedSet) {
  	this.model = model;
  	this.options = options;
  	this.allowedSet = allowedSet;
  }

  @Override
  public boolean isValid() {
    if (!model.isFormReady())
    	return false;

    // Null options mean the dialog offers no value choice, so readiness alone decides.
    if (options == null)
      return true;

    if (model.valueSelector.getSelectedItem() == null)
      return false;

    // Ausgewählte Elemente müssen zum Schlüssel passen
    return allowedSet.contains(model.valueSelector.getSelectedItem());
  }
}
