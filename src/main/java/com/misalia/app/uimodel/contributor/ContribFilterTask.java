/*
 * Command that rebuilds the owner's filtered entry list: it clears the list, then adds, in source
 * order, each entry of the owner's entry source that the owner's selector accepts. It is enabled
 * only while the filter context's state value is non-null.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.domain.model.contrib.SelectableEntry;

import java.util.List;

class ContribFilterTask extends AbstractCommand {
  ContribFilterTask(ContributorWorkspace owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    return this.owner
               .getFilterContext()
               .getState()
               .getValue() != null;
  }

  @SuppressWarnings("unchecked")
  protected void performAction() {
    this.owner.filteredEntries.clear();
    ContributorSelector selector
      = this.owner.getSelector();
    for (SelectableEntry entry
         : (List<SelectableEntry>) (List) this.owner.getEntrySource().getItems()) {
      if (selector.isSelectable(entry)) {
        this.owner.filteredEntries.add(entry);
      }
    }
  }
  
  final ContributorWorkspace owner;
}
