/*
 * Accepts the input only when the settings model is valid and, if a candidate list was given, the
 * selected candidate is non-null and in the allowed set.
 */
package com.misalia.app.swing.common;

import java.util.List;
import java.util.Set;

import com.misalia.app.common.ui.ModelContext;

class ValidityCheck extends ModelContext {
  final List list;

  final Set allowedSet;

  final SettingsModel model;

  ValidityCheck(SettingsModel model, List<?> candidateList, Set<?> allowedSet) {
    this.model = model;
    this.list = candidateList;
    this.allowedSet = allowedSet;
  }

  @Override
  public boolean isSatisfied() {
    if (!this.model.isValid()) {
      return false;
    }
    // A null list means no candidates were offered, so no candidate choice is required.
    if (this.list == null) {
      return true;
    }
    if (this.model.candidates.getSelected() == null) {
      return false;
    }
    return this.allowedSet.contains(this.model.candidates.getSelected());
  }
}
