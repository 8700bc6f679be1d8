/*
 * Hands out a lazily built table handle whose model comes from a ContributorSnapshotFactory over
 * this factory; the key is ignored.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.LazyTableHandle;
import com.misalia.app.common.ui.TableModelFactory;
import com.misalia.app.common.models.TableHandle;

class ContributorTableFactory implements TableModelFactory {
  final ContributorPanelModel owner;


  ContributorTableFactory(ContributorPanelModel owner) {
    this.owner = owner;
  }
  @Override
  public TableHandle create(Object key) {
    return new LazyTableHandle(false, new ContributorSnapshotFactory(this));
  }

}
