/*
 * Builds lazy table handles, each backed by a new supplier that is handed this factory and,
 * through it, the owning panel model.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.LazyTableHandle;
import com.misalia.app.common.ui.TableModelFactory;
import com.misalia.app.common.models.TableHandle;

class ContributorListFactory implements TableModelFactory {
  final ContributorPanelModel owner;

  ContributorListFactory(ContributorPanelModel owner) {
    this.owner = owner;
  }
  @Override
  public TableHandle create(Object key) {
    // The key is ignored, so every call returns a new handle with its own supplier.
    return new LazyTableHandle(false, new ContributorOwnerSupplier(this));
  }
}
