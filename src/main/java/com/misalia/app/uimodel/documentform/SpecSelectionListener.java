/*
 * Stores the entry picked in the parameter spec table into ParameterPanelModel.selectedSpec,
 * without firing any change or refresh itself.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ParameterSpecEntry;
import com.misalia.app.common.model.SelectionListener;

class SpecSelectionListener
    implements SelectionListener<ParameterSpecEntry> {

  SpecSelectionListener(ParameterPanelModel owner) {
    this.owner = owner;
  }

  @Override
  public void selected(int rowIndex, ParameterSpecEntry value) {
    this.owner.selectedSpec = value;
  }

  final ParameterPanelModel owner;
}
