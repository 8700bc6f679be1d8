/*
 * Gives a dimension property model its context. On each call it reads the live state of the
 * DimensionOwner behind its SecondaryFactory.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.attributes.Dimension;
import com.misalia.app.common.model.SettingsModel;

import java.util.Locale;

class OwnerDimensionContext implements DimensionContext {
  /**
   * The parent.
   */
  final SecondaryFactory factory;
  // Constructors
  /**
   * Instantiates a new owner dimension context.
   *
   * @param parent2 the parent
   */
  OwnerDimensionContext(SecondaryFactory parent2) {
    this.factory = parent2;
  }
  // Instance members
  @Override
  public SettingsModel getModel() {
    // Reads the owner's settings field, which PrimarySelectionListener replaces whenever the
    // primary selection changes.
    return factory.owner.getSettings();
  }
  @Override
  public Dimension getDimension() {
    // The dimension comes from the host's current catalog at the time of the call.
    return factory.owner.host.getSource()
        .getDimension();
  }
  @Override
  public boolean isEditable() {
    // Editable only when three things hold: the owner is enabled (the host is not active), a
    // primary item is selected, and that item is not locked.
    if (!factory.owner.isEnabled()) {
      return false;
    }
    if (factory.owner.getPrimaryItem() == null) {
      return false;
    }
    return !factory.owner.getPrimaryItem().isLocked();
  }
  @Override
  public Locale[] getLocales() {
    return factory.owner.getLocales();
  }
}
