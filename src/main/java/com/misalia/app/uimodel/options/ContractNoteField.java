/*
 * Editable note text of the contract list. With no list loaded it reads as an empty string and
 * writes are dropped.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.uimodel.EditableValueField;
import com.misalia.app.common.uimodel.ModelBase;

class ContractNoteField extends EditableValueField<String> {

  final ContractListModel owner;
  
  ContractNoteField(ContractListModel owner, ModelBase settings) {
    super(settings);
    this.owner = owner;
  }

  @Override
  public void setValue(String t) {
    if (owner.contractList == null) {
      return;
    }
    // The note is written straight onto the current list object.
    owner.contractList.setNote(t);
  }
  
  public String getText() {
    return owner.contractList == null ? "" : owner.contractList.getNote();
  }
  
  public String getValue() {
    return getText();
  }
}
