/*
 * List panel model for the forms list that also keeps a reference to its PackageFormModel; the
 * rest of its behaviour comes from ListPanelModel.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ListPanelModel;
import com.misalia.app.common.ui.PropertyOwner;

class FormsListPanel extends ListPanelModel {

  final PackageFormModel owner;

  FormsListPanel(PackageFormModel owner, PropertyOwner model, ListBinding formsList) {
    super(model, formsList);
    this.owner = owner;
  }

}
