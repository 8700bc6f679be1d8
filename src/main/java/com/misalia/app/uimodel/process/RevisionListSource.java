/*
 * Supplies the revisions the catalog lists for the selected type. It uses the same
 * catalog-and-type key as the entry table, and with no selected type the list is empty.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/** Provides the list data model of the revisions of the selected type. */
class RevisionListSource implements ListSource {
  final RevisionModelProvider owner;

  RevisionListSource(RevisionModelProvider provider) {
    this.owner = provider;
  }

  @Override
  public Object getKey() {
    return owner.owner.buildTypeParams();
  }

  @Override
  public ListModel createModel() {
    // Before any catalog is loaded selectedType is null, so this branch also covers that case.
    if (owner.owner.getSelectedType() == null) return new SelectionListModel(
        Collections.EMPTY_LIST);

    List revisions = owner.owner.typeSet.getRevisions(owner.owner.getSelectedType());

    return new SelectionListModel(owner.owner, revisions, null);
  }
}
