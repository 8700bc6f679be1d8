/*
 * Writes the picked unit into the parameter spec and then refreshes the owning ParameterSpecModel
 * through the unit list source.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ValueUnit;
import com.misalia.app.common.model.SelectionListener;

class UnitSelectionListener
    implements SelectionListener<ValueUnit> {

  final UnitListSource owner;

  UnitSelectionListener(UnitListSource owner) {
    this.owner = owner;
  }

  @Override
  public void selected(int rowIndex, ValueUnit value) {
    this.owner.owner.document.setUnit(value);
    this.owner.owner.refresh();
  }

}
