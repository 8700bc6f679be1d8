/*
 * Supplies the expression combo of a ParameterSpecModel from the items of the selected dimension,
 * keyed on that dimension so the list follows dimension changes.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.document.ParameterSpec;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.label.LocalizedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.ListModel;

class ExpressionListSource
    implements ListSource {

  final ParameterSpec document;

  final ParameterSpecModel owner;

  ExpressionListSource(
      ParameterSpecModel owner,
      ParameterSpec document) {
    this.owner = owner;
    this.document = document;
  }

  public Object getStateKey() {

    return this.owner.getDimensionSelected().getSelected();
  }

  public ListModel createListModel() {

    // Only a Dimension2 selection yields items; any other dimension, or none, gives an empty list
    // model with no owner or listener.
    if (this.owner.getDimensionSelected().getSelected() != null
        && this.owner.getDimensionSelected().getSelected() instanceof Dimension2) {

      Dimension2 d = (Dimension2) this.owner.getDimensionSelected().getSelected();
      List list = d.getItems();
      Item value;
      value = (Item) Identifier.find(list, this.document.getItemKey());

      // A stored item key that matches none of the items gets a LabeledValue labelled with the
      // key's text. It is appended to a copy, so the dimension's own list is left unchanged.
      // Example: items A and B with stored key C give the list A, B, C, with C selected.
      if (this.document.getItemKey() != null
          && value == null) {
        value = new com.misalia.basis.label.LabeledValue(
            null, this.document.getItemKey(),
            LocalizedString.of(Locale.ENGLISH, this.document.getItemKey().toString()));
        list = new ArrayList(list);
        list.add(value);
      }
      return new SelectionListModel(this.owner, list, value, new ExpressionSelectionListener(this));
    }

    return new SelectionListModel(Collections.emptyList());
  }

}
