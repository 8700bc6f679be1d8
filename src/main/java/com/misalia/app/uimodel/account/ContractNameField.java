/*
 * Editable text bound to the name of the owner's contract set. Reads give the name and setValue
 * writes it; while no set is loaded, reads give "" and writes are dropped.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.BindingModel;
import com.misalia.app.common.binding.EditableTextModel;

/* package */ class ContractNameField
    extends EditableTextModel<String> {

    ContractNameField(ContractModel owner, BindingModel parent) {
        super(parent);
        this.owner = owner;
    }
    
    public void setContractName(String value) {
        if (owner.contractSet == null) {
            return;
        }
        owner.contractSet.setName(value);
    }

    public String getText() {
        if (owner.contractSet == null) {
            return "";
        }
        return owner.contractSet.getName();
    }
    
    /**
     * The value is cast without a check, so only a String or null may be passed.
     */
    public void setValue(Object newValue) {
        this.setContractName((String) newValue);
    }
    
    @Override
    public Object getValue() {
        return this.getText();
    }

    final ContractModel owner;
}
