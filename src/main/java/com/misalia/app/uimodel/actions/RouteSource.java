/*
 * Specializes FormSourceBase to the selected form's route items: the base class supplies the key
 * and the list model, and these two hooks read and write the FormEntry's route item reference.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;

class RouteSource extends FormSourceBase {

  final RouteProvider owner;

  RouteSource(RouteProvider owner) {
    super(owner.owner);
    this.owner = owner;
  }

  @Override
  Reference<LocalizedString> getFormItems(FormEntry item) {
    return item.getRouteItems();
  }

  @Override
  void setFormItems(FormEntry item, Reference<LocalizedString> items) {
    item.setRouteItems(items);
  }
}
