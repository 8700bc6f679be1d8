/*
 * Read-only text for the status column: the list's description, wrapped as DisplayText, run
 * through the owner's text translator and URL-encoded. It is empty when no list is loaded.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.license.DisplayText;
import com.misalia.app.common.uimodel.ValueField;
import com.misalia.basis.util.lang.UrlEncoder;

class ContractStatusField extends ValueField<String> {

  final ContractListModel owner;
  
  ContractStatusField(ContractListModel owner) {
    this.owner = owner;
  }
  
  @Override
  public String getText() {
    return owner.contractList == null ? "" : UrlEncoder.encode((Object) owner.textTranslator.translate(DisplayText.of(owner.contractList.getDescription())));
  }
  
  @Override
  public String getValue() {
    return getText();
  }

}
