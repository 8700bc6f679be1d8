/*
 * Passes a list selection's index to the model as its group index, which reloads the table rows;
 * the item is ignored.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.SelectionListener;

class ListSelectionHandler implements SelectionListener {

  final ListSource source;

  ListSelectionHandler(ListSource source) {
    this.source = source;
  }

  @Override
  public void selected(int index, Object item) {
    this.source.factory.model.setGroupIndex(index);
  }

}
