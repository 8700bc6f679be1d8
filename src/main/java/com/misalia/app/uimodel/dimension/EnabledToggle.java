/*
 * Binds the enabled flag of the editor's expression settings to a toggle. Reading yields false
 * when no settings exist, and changes are allowed only while the editor reports the expression as
 * enabled.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.SettingsToggle;

class EnabledToggle
  extends SettingsToggle
{

  public EnabledToggle(DimensionEditor editor, SettingsModel parent)
  {
    super(parent);
    this.editor = editor;
  }

  @Override
  public boolean isChangeAllowed()
  {
   // False whenever the editor has no settings, so the toggle is locked in that state.
   return editor.isExpressionEnabled();
  }

  @Override
  public boolean isSelected()
  {
    if (editor.getSettings() == null)
      return false;
    return this.editor.getSettings().isEnabled();
  }

  @Override
  public void setFlag(boolean flag)
  {
    // Writes straight to the settings without a null check, so the flag may only be set while
    // settings are present.
    this.editor.getSettings().setEnabled(flag);
  }

  final DimensionEditor editor;

}
