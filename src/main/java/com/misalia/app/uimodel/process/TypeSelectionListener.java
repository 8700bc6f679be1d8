package com.misalia.app.uimodel.process;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.basis.model.item.ListItem;

/** Manages the selection event for the definition type list. */
class TypeSelectionListener implements
    SelectionListener<ListItem<ProcessDefId>> {
  final TypeListSource owner;

  TypeSelectionListener(TypeListSource source) {
    this.owner = source;
  }

  @Override
  public void selected(int modelIndex, ListItem<ProcessDefId> value) {
    // A cleared selection arrives as null and clears the type, which empties the entry, revision
    // and action lists.
    owner.owner.owner.selectedType =
        value == null ? null : value.getValue();
    /*
     * Refresh the bindings that depend on the selected type.
     */
    owner.owner.owner.fireChanged();
  }
}
