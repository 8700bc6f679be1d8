/*
 * Enables the application chooser of a CaseSelectionModel only while that model is active and a
 * case row is selected.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.Condition;

/**
 * 申請選択の可否を提供します。
 */
class ApplicationEnabledCondition
    extends Condition {

  ApplicationEnabledCondition(CaseSelectionModel owner) {
    super();

    this.owner = owner;
  }

  @Override
  public boolean isMet() {
    return this.owner.isActive() && this.owner.document != null;
  }

  final CaseSelectionModel owner;

}
