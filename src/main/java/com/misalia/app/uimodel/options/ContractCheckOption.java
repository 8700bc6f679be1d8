/*
 * Check-box option bound to the owner's current contract list. Reads and writes go to
 * ContractListModel.contractList; with no list loaded it reads false and ignores writes.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.uimodel.AbstractCheckOption;
import com.misalia.app.common.uimodel.ModelBase;

class ContractCheckOption extends AbstractCheckOption {

  final ContractListModel owner;
  
  ContractCheckOption(ContractListModel owner, ModelBase settings) {
    super(settings);
    this.owner = owner;
  }
  
  public boolean isChecked() {
    if (owner.contractList == null) {
      return false;
    }
    return owner.contractList.isCheckable();
  }
  
  @Override
  public boolean isSelected() {
    if (owner.contractList == null) {
      return false;
    }
    return owner.contractList.isSelected();
  }
  
  /**
   * Writing goes through setSelected on the list, the same flag that isSelected reads back.
   */
  public void setChecked(boolean b) {
    if (owner.contractList == null) {
      return;
    }
    owner.contractList.setSelected(b);
  }
}
