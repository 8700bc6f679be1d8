/*
 * Selection model over a fixed list of injected menu groups, exposing a choice binding for list
 * components. The set is copied once into a list, so the order follows the set's iteration order.
 * The ListBinding gets an ItemModelFactory that reads the items and the current selection back
 * from this model.
 */
package com.misalia.app.swing.common;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import com.misalia.app.common.binding.ChoiceBinding;
import com.misalia.app.common.binding.DefaultChoiceBinding;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.ListBinding;

/** Data model for user settings panel. */
public class ChoiceModel extends PropertyOwner {
  private final List<MenuGroup> items;
  private final ListBinding<MenuGroup> selection;
  private final ChoiceBinding<MenuGroup> selectionBinding;
  
  @Inject
  ChoiceModel(Set<MenuGroup> menuItems) {
    this.items = List.copyOf(menuItems);
    selection = new ListBinding<>(new ItemModelFactory(this));
    addChild(selection);
    selectionBinding = new DefaultChoiceBinding(this, selection);
  }

  public MenuGroup getSelected() {
    // Before the selection field is assigned, this falls back to the first item, or to null when
    // there are no items.
    return selection == null
        ? (items.isEmpty() ? null : items.get(0))
        : items.get(selection.getSelectedIndex());
  }

  /**
   * Gets the item selection binding.
   *
   * @return the item selection binding.
   */
  public ChoiceBinding<MenuGroup> getSelectionBinding() {
    return selectionBinding;
  }

  final List<MenuGroup> getItems() {
    return items;
  }
}
