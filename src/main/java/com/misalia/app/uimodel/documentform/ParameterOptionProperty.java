/*
 * Binds a boolean control to the option-selected flag of the owner's document and disables it
 * while that document reports itself locked.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.model.SettingsModel;

/**
 * 選択フラグのモデルです。
 */
class ParameterOptionProperty
    extends BooleanProperty {
  ParameterOptionProperty(OptionsPanel owner, SettingsModel source) {
    super(source);
    this.owner = owner;
  }

  public boolean isEnabled() {
    return !this.owner.document.isLocked();
  }

  @Override
  public boolean isSelected() {
    return this.owner.document.isOptionSelected();
  }

  /**
   * Writes straight to the document; this method itself triggers no refresh.
   */
  public void setSelected(boolean value) {
    this.owner.document.setOptionSelected(value);
  }

  final OptionsPanel owner;

}
