/*
 * Supplies the catalog's definition ids, passing the item that matches selectedType as the current
 * one. It also passes a TypeSelectionListener that writes the user's choice back and fires a
 * change.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.domain.process.definitions.ProcessCatalog;
import com.misalia.basis.model.item.ListItem;

import java.util.Collections;

import javax.swing.ListModel;

/** Provides the list data model of the process definition ids. */
class TypeListSource implements ListSource {
  final TypeModelProvider owner;

  TypeListSource(TypeModelProvider provider) {
    this.owner = provider;
  }

  @Override
  public Object getKey() {
    // With no catalog the key is null and the list is empty; afterwards the id list itself is the
    // key.
    if (owner.owner.typeSet == null) return null;

    return owner.owner.typeSet.getDefinitionIds();
  }

  @Override
  public ListModel createModel() {
    if (owner.owner.typeSet == null) return new SelectionListModel(
        Collections.EMPTY_LIST);

    ProcessCatalog typeSet = owner.owner.typeSet;
    return new SelectionListModel(owner.owner,
        typeSet.getDefinitionIds(), ListItem.find(typeSet.getDefinitionIds(),
            owner.owner.selectedType), new TypeSelectionListener(this));
  }
}
