/*
 * Read-only status text for the selected license usage, empty when no list is loaded.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.uimodel.ValueField;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.util.lang.UrlEncoder;

class ContractStatusTextField extends ValueField<String> {

  final ContractListModel owner;
  
  ContractStatusTextField(ContractListModel owner) {
    this.owner = owner;
  }
  
  @Override
  public String getText() {
    if (owner.contractList == null) {
      return "";
    }
    // selectedEntry comes from the last load or save. The status is translated first, then
    // URL-encoded.
    OperationResult status = owner.contractList.getStatus(owner.selectedEntry);
    return UrlEncoder.encode((Object) owner.textTranslator.translate(status));
  }
  
  @Override
  public String getValue() {
    return getText();
  }

}
