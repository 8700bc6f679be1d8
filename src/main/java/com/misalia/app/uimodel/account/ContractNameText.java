/*
 * Read-only display of the contract set name: the name is wrapped as a ContractLabel, resolved
 * through the owner's formatter and converted with TextUtil.toDisplayText. It is empty while no
 * set is loaded.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.ReadOnlyTextModel;
import com.misalia.app.common.contract.ContractLabel;
import com.misalia.basis.util.text.TextUtil;

/* package */ class ContractNameText
    extends ReadOnlyTextModel<String> {

    ContractNameText(ContractModel owner) {
        this.owner = owner;
    }

    public String getText() {
        if (owner.contractSet == null) {
            return "";
        }
        return TextUtil.toDisplayText(
            owner.formatter.resolve(
                ContractLabel.of(owner.contractSet.getName())));
    }

    @Override
    public Object getValue() {
        return getText();
    }
    
    final ContractModel owner;
}
