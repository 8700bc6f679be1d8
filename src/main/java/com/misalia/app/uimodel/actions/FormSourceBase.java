/*
 * Base list source for item lists that belong to the selected form row. Subclasses provide only
 * the two hooks that read and write one Reference on a FormEntry, and createListModel combines
 * that reference with the package's form items into a SelectionListModel. A SelectionHandler built
 * on this source is attached to the model.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;

import java.util.List;

import javax.swing.ListModel;

/**
 * List source bound to an item list of the selected form.
 */
abstract class FormSourceBase implements ListSource {

  final PackageFormModel owner;

  FormSourceBase(PackageFormModel owner) {
    this.owner = owner;
  }

  /**
   * The key is the selected form row, or null while no row is selected.
   */
  public final Object getKey() {
    return owner.getSelectedForm();
  }

  public final ListModel createListModel() {
    // Candidates come from the package's form items, which are null until a package is loaded. The
    // chosen reference comes from the subclass hook, which is null when no form is selected.
    List list = owner.packageData == null ? null : owner.packageData.getFormItems();
    Reference items = owner.getSelectedForm() == null ?
              null : getFormItems(owner.getSelectedForm());
    SelectionListModel data = new SelectionListModel(owner, list, items, new SelectionHandler(this));
    // The selection model is the list model.
    return data;
  }

  abstract Reference<LocalizedString> getFormItems(FormEntry item);

  abstract void setFormItems(FormEntry item, Reference<LocalizedString> items);
}
