/*
 * List source that feeds the action groups of a SettingsSelection to a list widget. Each call to
 * createListModel builds a fresh SelectableListModel that preselects the current selected item.
 * Selection changes in that model go to a SettingsSelectionListener.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectableListModel;

import javax.swing.ListModel;

class SettingsListSource implements ListSource {

  final SettingsSelection settings;

  SettingsListSource(SettingsSelection settingsSelection) {
    settings = settingsSelection;
  }

  public Object getItems() {
    return settings.getItems();
  }

  @Override
  public ListModel createListModel() {
    return new SelectableListModel(settings, settings.getItems(),
        settings.selectedItem() == null ? null : settings.selectedItem(),
        new SettingsSelectionListener(this));
  }
}
