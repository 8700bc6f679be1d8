/*
 * Builds the attribute choice list for the entry selected in a PropertyModel. The owner supplies
 * the entry's attributes and its current value, and the attribute matching that value is
 * preselected. Disabled entries get a read-only wrapper around the same list.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.core.model.value.Attribute;
import com.misalia.basis.model.value.Key;
import com.misalia.core.model.value.Value;
import com.misalia.basis.document.Entry;
import com.misalia.core.util.lang.RowHeightKeyListener;
import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.model.ReadOnlyListModel;
import com.misalia.app.common.model.SelectableListModel;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class PropertyListFactory
  implements ListProvider {

  final PropertyModel editor;

  PropertyListFactory(PropertyModel editor) {
    this.editor = editor;
  }

  @Override
  public Object getValue() {
    return new RowHeightKeyListener(editor.getState(), editor.getSelectedItem());
  }

  @Override
  public ListModel createListModel() {
    Entry item = editor.getSelectedItem();
    // With no selected entry, the result is an empty selectable list.
    if (item == null) return new SelectableListModel(Collections.EMPTY_LIST);
    
    Value value = editor.model.getValueOf(item.getKey());
    List<Attribute> attributeList = editor.model.getPropertiesOf(item);
    // Key.find looks in attributeList for the attribute that matches the current value's key; with
    // no stored value, nothing is preselected.
    Attribute selected = value == null 
      ? null : Key.find(attributeList, value.getKey())
    ;

    ItemListModel model = (ItemListModel) new SelectableListModel<>(editor, attributeList, selected, null);

    if (!item.isEnabled())
      return new ReadOnlyListModel<>(model);
    
    return model;
  }

}
