/*
 * Binds the label text of the editor's expression settings to a field. Reads go through getLabel,
 * which yields null when no settings exist, and writes set the label directly.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.SettingsField;
import com.misalia.app.common.model.SettingsModel;

class LabelField
  extends SettingsField<String>
{

  public LabelField(DimensionEditor editor, SettingsModel parent)
  {
    super(parent);
    this.editor = editor;
  }

  public String getLabel()
  {
    if (editor.getSettings() == null)
      return null;
    return editor.getSettings().getLabel();
  }

  @Override
  public void writeValue(String value)
  {
    // Has no null check, so a value may only be written while settings are present.
    editor.getSettings().setLabel(value);
  }

  @Override
  public Object readValue()
  {
    return getLabel();
  }

  final DimensionEditor editor;

}
