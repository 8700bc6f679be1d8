package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.ActionContext;

/**
 * Exposes whether the dimension form has unsaved changes as the context state.
 */
class DimensionActionContext implements ActionContext {

  final DimensionFormModel owner;

  DimensionActionContext(DimensionFormModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isActive() {
    return owner.hasChanges();
  }
}
