package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.basis.model.dimension.DimensionName;

/**
 * Loads the sections of the dimension picked in the dimension list, then tells the form that it
 * changed.
 */
class MemberListSourceHandler implements SelectionHandler<DimensionName> {

  final MemberListSource owner;

  MemberListSourceHandler(MemberListSource owner) {
    this.owner = owner;
  }

  @Override
  public void selected(int index, Object item) {
    this.owner.owner.loadSection((DimensionName) item);
    this.owner.owner.notifyChanged();
  }
}
