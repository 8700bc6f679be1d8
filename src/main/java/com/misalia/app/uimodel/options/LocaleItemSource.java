/*
 * Supplies a single-selection table model over the selected app's locale entries, with rows laid
 * out by a LocaleTableModel for the same selector. getKey reports the selector's current app
 * object, and createModel builds a fresh model from the app's entries.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.uimodel.ListTableSelectionModel;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.uimodel.SelectionModel;
import com.misalia.app.common.uimodel.SelectionModelSource;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.basis.util.common.DataList;
import com.misalia.basis.util.common.EmptyDataList;

class LocaleItemSource implements SelectionModelSource<LocaleEntry> {

  final LocaleSelector selector;
  
  final AccessSettingsModel app;
  
  LocaleItemSource(LocaleSelector selector, AccessSettingsModel app) {
    this.selector = selector;
    this.app = app;
  }
  
  @Override
  public Object getKey() {
    // The cache key is the AccountSettings instance. A different instance yields a new table
    // model.
    return selector.getApp();
  }
  
  @Override
  public SelectionModel<LocaleEntry> createModel() {
    // When app has no account setting, rows come from an empty list, so no entries are read from
    // the selector in that case.
    return (SelectionModel<LocaleEntry>) new ListTableSelectionModel(
        selector, 
        app.getAccountSetting() == null ? 
            (DataList) new EmptyDataList() : 
            selector.getApp().getLocaleEntries(), 
        SelectionMode.SINGLE, 
        new LocaleTableModel(selector),
        null);
  }
}
