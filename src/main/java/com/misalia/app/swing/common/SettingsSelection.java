/*
 * Holds the injected set of action groups as a fixed list and tracks which one is selected. The
 * selection holder gets its list model from a SettingsListSource over this object and is
 * registered as a child model. A row source over the holder is exposed so UserSettingsDialog can
 * bind its list.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.model.SelectionRowSource;
import com.misalia.app.common.model.SettingsModel;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SettingsSelection extends SettingsModel {

  private final List<ActionGroup> items;
  private final SelectionHolder<ActionGroup> selection;
  private final RowSource<ActionGroup> selectionModel;

  @Inject
  SettingsSelection(Set<ActionGroup> availableItems,
      @Assisted SettingsModel settingsModel) {
    super(settingsModel);
    // List.copyOf throws on a null element, and the resulting list cannot be changed afterwards.
    // Its order is the set's iteration order.
    this.items = List.copyOf(availableItems);
    selection = new SelectionHolder<ActionGroup>(new SettingsListSource(this));
    addChild(selection);
    selectionModel = new SelectionRowSource(this, selection);
  }

  /**
   * While selection is still null, this falls back to the first item, or null if there are none.
   * Otherwise any index outside 0 to size - 1, such as -1 for no selection, gives null.
   */
  public ActionGroup selectedItem() {
    return selection == null ? items.isEmpty() ? null : items.get(0)
        : selection.getSelectedIndex() < 0 || selection.getSelectedIndex() >= items.size() ? null
        : items.get(selection.getSelectedIndex());
  }

  public RowSource<ActionGroup> getSelectionModel() {
    return selectionModel;
  }

  final List<ActionGroup> getItems() {
    return items;
  }

}
