package com.misalia.app.uimodel.options;

import com.misalia.app.common.contract.Contract;
import com.misalia.app.common.model.SelectionListener;

/**
 * Makes the contract chosen in the licence table the one that the delete action removes.
 */
class ContractSelectionHandler implements SelectionListener<Contract> {

  final ContractListModel owner;

  ContractSelectionHandler(ContractListModel owner) {
    this.owner = owner;
  }

  @Override
  public void selected(int index, Contract item) {
    owner.setSelectedContract(item);
  }
}
