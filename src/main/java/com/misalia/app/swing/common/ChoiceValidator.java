/*
 * Selection listener that clears the model's choices selection whenever the selected item is null
 * or not in the allowed set; SettingsModel attaches it to its candidate list.
 */
package com.misalia.app.swing.common;

import java.util.Set;

import com.misalia.app.common.model.SelectionListener;

class ChoiceValidator implements SelectionListener<Object> {
  final Set allowed;
  final SettingsModel model;

  ChoiceValidator(SettingsModel model, Set<?> candidates) {
    this.model = model;
    this.allowed = candidates;
  }

  @Override
  public void selected(int selectedIndex, Object selectedItem) {
    if (selectedItem == null || !this.allowed.contains(selectedItem)) {
      this.model.choices.setSelectedItem(null);
    }
  }
}
