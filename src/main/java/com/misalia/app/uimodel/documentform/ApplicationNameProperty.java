/*
 * Exposes the selected case's name as a string property in the default locale, reading and writing
 * through the owner's current document, and does nothing while no case is selected.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ValueProperty;
import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

/**
 * 申請の名前を参照します。
 */
class ApplicationNameProperty
    extends ValueProperty<String> {
  public ApplicationNameProperty(CaseSelectionModel owner, SettingsModel context) {
    super(context);
    this.owner = owner;
  }

  public boolean hasApplication() {
    return this.owner.document != null;
  }

  /**
   * Returns null when no case is selected. setName silently ignores writes in that state.
   */
  public String getName() {
    if (this.owner.document == null)
      return null;
    return LocalizedString.textOf(this.owner.document.getName(), Locale.getDefault());
  }

  @Override
  public void setName(String value) {
    if (this.owner.document == null)
      return;
    // The new name is built from the current one, with the default-locale text set to the given
    // value.
    this.owner.document.setName(LocalizedString.withLocaleText(this.owner.document.getName(), Locale.getDefault(), value));
  }

  final CaseSelectionModel owner;
}
