/*
 * Keeps the DimensionOwner in step with the primary list's selection. Settings edited for the old
 * item are written back to it, then the new item and its settings become current and listeners are
 * notified.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.CatalogEntry;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.SelectionListener;

class PrimarySelectionListener implements SelectionListener<CatalogEntry> {
  /**
   * The parent.
   */
  final PrimaryValueSource parent;
  // Constructors
  /**
   * Instantiates a new primary dimensions listener.
   *
   * @param parent2 the parent
   */
  PrimarySelectionListener(PrimaryValueSource parent2) {
    this.parent = parent2;
  }
  // Instance members
  public void selected(int index, CatalogEntry value) {
    DimensionOwner owner = parent.factory.owner;
    if (owner.primaryItem != null) {
      // Saves the current settings values into the item being left. This is skipped on the first
      // selection, when no item is set yet.
      owner.primaryItem.applySettings(owner.settings.getValues());
    }
    owner.primaryItem = value;
    // A null selection gets an empty SettingsModel, so the settings field is not null after any
    // selection event.
    owner.settings = value == null
        ? new SettingsModel() { } : value
        .getSettings();
    owner.fireChanged();
  }
}
