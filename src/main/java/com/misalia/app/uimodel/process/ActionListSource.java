/*
 * Supplies the actions the catalog lists for the selected type and revision. Its key is a list of
 * catalog, type and revision, so a change in any of the three changes the key.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.domain.process.records.Revision;
import com.misalia.basis.model.item.ListItem;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/** Provides the list data model for the selected type and revision. */
class ActionListSource implements ListSource {
  final ActionModelProvider owner;

  ActionListSource(ActionModelProvider provider) {
    this.owner = provider;
  }

  @Override
  public Object getKey() {
    return owner.owner.buildRevisionParams();
  }

  @Override
  public ListModel createModel() {
    List values = Collections.emptyList();

    ListItem<Revision> revision =
        owner.owner.createRevisionSource().getSelected();
    // Both the revision list and the type list need a selection; otherwise the list stays empty.
    if (revision != null && owner.owner.createTypeSource().getSelected() != null)
      values = owner.owner.typeSet.getActions(
          owner.owner.getSelectedType(), owner.owner.getSelectedRevision());

    return new SelectionListModel(owner.owner, values, null);
  }
}
