/*
 * Command that empties the owner's filtered entry list, enabled only while the owner's filter
 * context state holds a non-null value.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.AbstractCommand;

class ContribClearTask extends AbstractCommand {
  ContribClearTask(ContributorWorkspace owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    return this.owner.getFilterContext().getState().getValue() != null;
  }

  protected void performAction() {
    this.owner.filteredEntries.clear();
  }
  
  final ContributorWorkspace owner;
}
