/*
 * Model factory behind the owner's selection slot. Every create call ignores its argument and
 * returns a CachedSelectionModel fed by a new ContractItemSource for the owner's contracts.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.contract.Contract;
import com.misalia.app.common.uimodel.CachedSelectionModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.base.model.Model;

class ContractItemFactory implements ModelFactory {

  final ContractListModel owner;
  
  ContractItemFactory(ContractListModel owner) {
    this.owner = owner;
  }
  
  @Override
  public Model create(Object object) {
    return new CachedSelectionModel<Contract>(new ContractItemSource(this));
  }
}
