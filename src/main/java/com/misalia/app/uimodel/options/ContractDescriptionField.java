/*
 * Exposes the loaded contract list's description as an editable text value. Reads and writes go
 * straight to whatever contractList the owner holds at that moment.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.uimodel.EditableValueField;
import com.misalia.app.common.uimodel.ModelBase;

class ContractDescriptionField extends EditableValueField<String> {

  final ContractListModel owner;
  
  ContractDescriptionField(ContractListModel owner, ModelBase settings) {
    super(settings);
    this.owner = owner;
  }
  
  @Override
  public void setValue(String t) {
    if (owner.contractList == null) {
      return;
    }
    owner.contractList.setDescription(t);
  }
  
  public String getText() {
    // Empty text is returned only when no list is loaded. A null description is passed through
    // unchanged.
    return owner.contractList == null ? "" : owner.contractList.getDescription();
  }
  
  public String getValue() {
    return getText();
  }
  
}
