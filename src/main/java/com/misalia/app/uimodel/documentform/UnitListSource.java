/*
 * Supplies the unit combo of a ParameterSpecModel from all ValueUnit values, dropping ENUMERATED
 * when the selected dimension makes the model restricted.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ParameterSpec;
import com.misalia.app.common.document.ValueUnit;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

class UnitListSource
    implements ListSource {

  final ParameterSpec document;

  final ParameterSpecModel owner;

  UnitListSource(
      ParameterSpecModel owner,
      ParameterSpec document) {
    this.owner = owner;
    this.document = document;
  }

  /**
   * The key is the isUnrestricted flag, so it differs only when that flag flips.
   */
  public Object getStateKey() {

    return this.owner.isUnrestricted();
  }

  public ListModel createListModel() {

    // A fresh list is built on each call, and ValueUnit.values() returns a new array, so removing
    // ENUMERATED changes nothing shared.
    List list = new ArrayList();
    list.addAll(Arrays.asList(ValueUnit.values()));
    if (!this.owner.isUnrestricted())
      list.remove(ValueUnit.ENUMERATED);
    return new SelectionListModel(this.owner, list, this.document.getUnit(), new UnitSelectionListener(this));
  }

}
