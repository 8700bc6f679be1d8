/*
 * List source for the definitions list: the key and the list model both come from the owner's
 * getDefinitions, which loads the definitions when none are held yet.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;

import javax.swing.ListModel;

class DefinitionListSource implements ListSource {

  final DefinitionListProvider owner;

  DefinitionListSource(DefinitionListProvider owner) {
    this.owner = owner;
  }

  public Object getKey() {
    return this.owner.owner.getDefinitions();
  }

  public ListModel createListModel() {
    return new SelectionListModel(this.owner.owner.getDefinitions());
  }

}
