/*
 * Deletes the owner's selected contract and is enabled only while one is selected.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.contract.ContractList;
import com.misalia.app.common.model.ActionBase;

class ContractDeleteAction extends ActionBase {

  final ContractListModel owner;
  
  ContractDeleteAction(ContractListModel owner) {
    this.owner = owner;
  }
  
  @Override
  public boolean isEnabled() {
    return owner.selectedContract != null;
  }
  
  /**
   * The selection is cleared and contractList is replaced by a fresh copy, so anything keyed on
   * the old list object sees a new one. Then the model is marked modified and listeners are
   * notified.
   */
  protected void perform() {
    owner.contractList.remove(owner.selectedContract);
    owner.selectedContract = null;
    owner.contractList = ContractList.of(owner.contractList.copyData());
    owner.setModified(true);
    owner.fireChanged();
  }
}
