package com.misalia.app.uimodel.actions;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.model.types.Reference;

/**
 * Listens for a form being picked in the package list and makes it the package's form.
 */
class PackageSelectionHandler implements SelectionListener<Reference> {

  final PackageListSource host;

  PackageSelectionHandler(PackageListSource host) {
    this.host = host;
  }

  @Override
  public void selected(int row, Reference value) {
    host.owner.owner.setForm(value);
  }

}
