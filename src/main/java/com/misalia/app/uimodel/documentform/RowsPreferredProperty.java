/*
 * Binds a boolean control to the rows-preferred flag of the OptionsModel document.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.model.SettingsModel;

/**
 * 行優先の指定モデルを表現します。
 */
class RowsPreferredProperty
    extends BooleanProperty {
  public RowsPreferredProperty(OptionsModel owner, SettingsModel context) {
    super(context);
    this.owner = owner;
  }

  /**
   * Enabled only while columns are preferred and rows are not locked; with columns not preferred
   * it is disabled whatever the lock says.
   */
  public boolean isEnabled() {

    if (this.owner.document.isColumnsPreferred()) {
      return !this.owner.document.isRowsLocked();
    }
    return false;
  }

  @Override
  public boolean isSelected() {
    return this.owner.document.isRowsPreferred();
  }

  public void setSelected(boolean value) {
    this.owner.document.setRowsPreferred(value);
  }

  final OptionsModel owner;
}
