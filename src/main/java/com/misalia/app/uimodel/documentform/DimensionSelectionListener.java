/*
 * Writes the key of a picked dimension into the parameter spec and refreshes the
 * ParameterSpecModel, whose expression and unit lists read the selected dimension.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.data.model.ItemGroup;

class DimensionSelectionListener
    implements SelectionListener<ItemGroup> {

  final DimensionListSource owner;

  DimensionSelectionListener(DimensionListSource owner) {
    this.owner = owner;
  }

  @Override
  public void selected(int rowIndex, ItemGroup value) {

    /* プロパティ値の更新 */
    Identifier selection = Identifier.keyOf(value);
    // This is the same spec object the list source holds.
    this.owner.owner.document.setDimensionKey(selection);

    this.owner.owner.refresh();
  }

}
