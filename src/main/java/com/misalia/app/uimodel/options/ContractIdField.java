/*
 * Read-only text of the contract list's ID. It is an empty string when no list is loaded or the
 * list has no ID, otherwise the ID turned into text with String.valueOf.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.uimodel.ValueField;

class ContractIdField extends ValueField<String> {

  final ContractListModel owner;
  
  ContractIdField(ContractListModel owner) {
    this.owner = owner;
  }
  
  @Override
  public String getText() {
    return owner.contractList == null ? "" : owner.contractList.getContractId() == null ? "" : "" + String.valueOf(owner.contractList.getContractId());
  }
  
  @Override
  public String getValue() {
    return getText();
  }
}
