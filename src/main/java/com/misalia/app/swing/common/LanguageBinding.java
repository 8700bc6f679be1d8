/*
 * String property that reads and writes SettingsModel.languageTag directly, without checks; the
 * tag becomes a Language, using the resources' locale, only when the model is submitted.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

/** Binding for the language tag. */
class LanguageBinding extends StringProperty<String> {
  final SettingsModel model;

  public LanguageBinding(SettingsModel model, PropertyOwner owner) {
    super(owner);
    this.model = model;
  }

  @Override
  public String getValue() {
    return this.model.languageTag;
  }

  @Override
  public void setValue(String s) {
    this.model.languageTag = s;
  }
}
