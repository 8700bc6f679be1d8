/*
 * Binds a boolean control to the columns-preferred flag of the OptionsModel document. The flag is
 * read and written through owner on each call, since the owner creates this property before
 * assigning its document.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.model.SettingsModel;

/**
 * 行、列の順序指定モデルを表現します。
 */
class ColumnsPreferredProperty
    extends BooleanProperty {
  public ColumnsPreferredProperty(OptionsModel owner, SettingsModel context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public boolean isSelected() {
    return this.owner.document.isColumnsPreferred();
  }

  public void setSelected(boolean value) {
    this.owner.document.setColumnsPreferred(value);
  }

  final OptionsModel owner;
}
