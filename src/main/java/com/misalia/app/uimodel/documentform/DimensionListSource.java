/*
 * Supplies the dimension combo of a ParameterSpecModel. The list comes from the sorted dimensions
 * joined with the spec's current dimension key, and a pick is handed to
 * DimensionSelectionListener.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ParameterSpec;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.util.codec.Pair;

import java.util.List;

import javax.swing.ListModel;

class DimensionListSource
    implements ListSource {

  final ParameterSpec document;

  final List dimensions;

  final ParameterSpecModel owner;

  DimensionListSource(
      ParameterSpecModel owner,
      List dimensions,
      ParameterSpec document) {
    this.owner = owner;
    this.dimensions = dimensions;
    this.document = document;
  }

  /**
   * The key pairs the dimension list with the spec's dimension key, so a new key gives a different
   * state.
   */
  public Object getStateKey() {

    return new Pair(this.dimensions, this.document.getDimensionKey());
  }

  public ListModel createListModel() {

    // The preselected entry is looked up in the built list, not in dimensions.
    List list = Identifier.listIncluding(this.dimensions, this.document.getDimensionKey());

    return new SelectionListModel(this.owner, list, Identifier.find(list, this.document.getDimensionKey()), new DimensionSelectionListener(this));
  }

}
