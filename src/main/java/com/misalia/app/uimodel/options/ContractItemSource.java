/*
 * Supplies the contract table's selection model and the key it is cached under.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.contract.Contract;
import com.misalia.app.common.uimodel.SelectionModel;
import com.misalia.app.common.uimodel.SelectionModelSource;
import com.misalia.app.common.uimodel.TableSelectionModel;

class ContractItemSource implements SelectionModelSource<Contract> {
  
  final ContractItemFactory factory;
  
  ContractItemSource(ContractItemFactory factory) {
    this.factory = factory;
  }
  
  /**
   * The key is the contract list object itself. Delete, import and reload each put a new list
   * object in place, so the key changes with them.
   */
  @Override
  public Object getKey() {
    return factory.owner.contractList;
  }
  
  /**
   * Needs a loaded contractList, because it reads its contracts. The table model is built with its
   * flag set to true, and selections go to a ContractSelectionHandler for the owner.
   */
  @Override
  public SelectionModel<Contract> createModel() {
    return (SelectionModel<Contract>) new TableSelectionModel(
        factory.owner,
        factory.owner.contractList.getContracts(),
        new ContractTableModel(factory.owner, factory.owner.contractList, true),
        new ContractSelectionHandler(factory.owner));
  }
}
