/*
 * Cell editor for the locale-name column of the system settings locale table. When the editor
 * reports a chosen model index, that index is selected in the locale model's option list, which is
 * the same list SystemSettingsDialog passes to its TablePanel as the selection.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.core.ChoiceProperty;
import com.misalia.app.common.mlgadgets.ChoiceCellEditor;
import com.misalia.app.uimodel.account.LocaleModel;

@SuppressWarnings("all")
class LocaleTable extends ChoiceCellEditor {
  final LocaleModel localeModel;
  final SystemSettingsDialog owner;

  LocaleTable(SystemSettingsDialog systemSettingsDialog, ChoiceProperty choice, LocaleModel localeModel1) {
    owner = systemSettingsDialog;
    localeModel = localeModel1;
    super(systemSettingsDialog.getOwnerFrame(), localeModel1, choice, systemSettingsDialog.getDisplayLocale());
  }

  @Override
  public void updateIndex(int modelIndex) {
    localeModel.getLocaleOptions().select(modelIndex);
  }
}
