package com.misalia.app.swing.common;

import javax.swing.ListModel;

import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.SelectableListModel;

/**
 * List model source for ChoiceModel: it hands out the model's items and builds a
 * SelectableListModel that preselects the current choice, with an ItemSelectionListener that
 * receives this factory.
 */
class ItemModelFactory implements ListModelSource {
  final ChoiceModel owner;

  ItemModelFactory(ChoiceModel owner) {
    this.owner = owner;
  }

  @Override
  public Object getItems() {
    return owner.getItems();
  }

  @Override
  public ListModel createListModel() {
    return new SelectableListModel(owner, owner.getItems(),
        owner.getSelected() == null ? null : owner.getSelected(),
        new ItemSelectionListener(this));
  }
}
