/*
 * List source offering the package's available forms, with its current form reference as the
 * choice; it is keyed on the owner's packageData.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.model.types.Reference;

import java.util.List;

import javax.swing.ListModel;

class PackageListSource implements ListSource {

  final PackageListProvider owner;

  PackageListSource(PackageListProvider owner) {
    this.owner = owner;
  }

  public Object getKey() {
    return owner.owner.packageData;
  }

  /**
   * Returns the selection list model of the package.
   */
  public ListModel createListModel() {
    // Both the available forms and the current form are null until a package is loaded.
    // PackageSelectionHandler receives this source so it can reach the owner.
    List list = owner.owner.packageData == null ? null : owner.owner.packageData.getAvailableForms();
    Reference data = owner.owner.packageData == null ? null : owner.owner.packageData.getForm();
    return new SelectionListModel(owner.owner, list, data, new PackageSelectionHandler(this));
  }
}
