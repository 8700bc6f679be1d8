/*
 * List source that offers the package's routes and marks the selected form's submission route as
 * the chosen entry.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.model.types.Reference;

import java.util.List;

import javax.swing.ListModel;

class PackageFormsSource implements ListSource {

  final PackageFormsProvider owner;

  PackageFormsSource(PackageFormsProvider owner) {
    this.owner = owner;
  }

  public Object getKey() {
    // The key is the selected form row, or null when no row is selected.
    return owner.owner.getSelectedForm();
  }

  /**
   * Returns the route list model of the selected form.
   */
  public ListModel createListModel() {
    // The routes are null until a package is loaded, and the chosen route is null while no form is
    // selected; no selection handler is attached.
    List list = owner.owner.packageData == null ? null : owner.owner.packageData.getRoutes();
    Reference data = owner.owner.getSelectedForm() == null ? null : owner.owner.getSelectedForm().getSubmissionRoute();
    return new SelectionListModel(owner.owner, list, data);
  }
}
