/*
 * Builds the list of every EntryType value for ItemEditor's type selector and preselects the
 * selected entry's type. Each list model gets a handler bound to the entry that was selected when
 * the model was built.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.document.Entry;
import com.misalia.core.document.EntryType;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.model.SelectableListModel;

import java.util.Arrays;

import javax.swing.ListModel;

class ItemValueListFactory
  implements ListProvider {

  final ItemEditor editor;

  ItemValueListFactory(ItemEditor editor) {
    this.editor = editor;
  }

  @Override
  public Object getValue() {
    return editor.getSelectedItem();
  }

  @Override
  public ListModel createListModel() {
    Entry item = editor.getSelectedItem();
    // With no selected entry, no type is preselected and the handler ignores later choices.
    EntryType type = item == null ? null : item.getType();

    return new SelectableListModel<>(editor, Arrays.asList(EntryType.values()),
      type, new ItemValueSelectionHandler(this, item));
  }

}
