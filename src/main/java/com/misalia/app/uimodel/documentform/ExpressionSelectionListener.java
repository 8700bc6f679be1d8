/*
 * Writes the key of a picked expression item into the parameter spec's item key, then refreshes
 * the owning ParameterSpecModel through the list source.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.model.item.Item;

class ExpressionSelectionListener
    implements SelectionListener<Item> {

  final ExpressionListSource owner;

  ExpressionSelectionListener(ExpressionListSource owner) {
    this.owner = owner;
  }

  @Override
  public void selected(int rowIndex, Item value) {
    this.owner.document.setItemKey(Identifier.keyOf(value));
    this.owner.owner.refresh();
  }

}
