/*
 * Binds a form entry's forms reference to FormSourceBase, reading it through the entry's getForms
 * and passing the provider's owner to the base constructor.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;

/**
 * Shows the selected form's forms reference against the package's form items.
 */
class FormsListSource extends FormSourceBase {

  final FormsListProvider owner;

  FormsListSource(FormsListProvider owner) {
    super(owner.owner);
    this.owner = owner;
  }

  @Override
  Reference<LocalizedString> getFormItems(FormEntry item) {
    // SelectionHandler compares a picked value with this result and returns early when they are
    // equal.
    return item.getForms();
  }

  @Override
  void setFormItems(FormEntry item, Reference<LocalizedString> items) {
  }
}
