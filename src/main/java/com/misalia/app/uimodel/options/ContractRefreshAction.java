/*
 * Refreshes the owner's loaded contract list in place and marks the page modified. The action
 * stays disabled until a list has been loaded.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.ActionBase;

class ContractRefreshAction extends ActionBase {

  final ContractListModel owner;
  
  ContractRefreshAction(ContractListModel owner) {
    this.owner = owner;
  }
  
  @Override
  public boolean isEnabled() {
    return owner.contractList != null;
  }
  
  /**
   * Refreshed contents count as unsaved until applyContracts stores them.
   */
  protected void perform() {
    owner.contractList.refresh();
    owner.setModified(true);
    owner.fireChanged();
  }
}
