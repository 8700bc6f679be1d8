/*
 * Receives selection events from the list model that SettingsListSource builds. It fires a change
 * on the SettingsSelection only when the newly selected group differs from the current
 * selectedItem, comparing them with ObjectUtil.equal.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.basis.util.lang.ObjectUtil;

class SettingsSelectionListener implements SelectionHandler<ActionGroup> {

  final SettingsListSource owner;

  SettingsSelectionListener(SettingsListSource settingsListSource) {
    owner = settingsListSource;
  }

  public void onChange(int index, ActionGroup actionGroup) {
    if (ObjectUtil.equal(owner.settings.selectedItem(), actionGroup))
      return;

    owner.settings.fireChanged();
  }

  @Override
  public void selected(int i, Object value) {
    // The untyped value is cast, so a value that is not an ActionGroup throws ClassCastException.
    onChange(i, (ActionGroup) value);
  }
}
