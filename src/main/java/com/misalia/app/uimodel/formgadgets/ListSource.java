/*
 * Feeds the model's group choices to the list binding. createModel wraps them with an array copy,
 * or null before reloadDocument sets them, and a handler that turns selections into group index
 * changes.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.ui.ListContent;
import com.misalia.basis.util.collection.Lists;

import javax.swing.ListModel;

class ListSource implements ListContent {

  final ListFactory factory;

  ListSource(ListFactory factory) {
    this.factory = factory;
  }

  @Override
  public Object getData() {
    return this.factory.model.choices;
  }

  @Override
  public ListModel createModel() {

    ListSelectionHandler handler = new ListSelectionHandler(this);

    return new ChoiceListModel(
        this.factory.model, this.factory.model.choices,
        this.factory.model.choices == null ? null : Lists.toArray(this.factory.model.choices),
        handler);
  }

}
