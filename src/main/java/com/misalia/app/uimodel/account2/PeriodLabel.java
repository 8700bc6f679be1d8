/*
 * Computed text from checking the contract against the form model's license usage: the check
 * result goes through displayTranslator and is converted to text. Empty when no contract is
 * loaded.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.util.text.TextUtil;

class PeriodLabel extends ComputedStringProperty<String> {

    final ContractFormModel owner;

    PeriodLabel(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        if (owner.contract == null) {
            return "";
        }
        final OperationResult result = owner.contract.check(owner.period);
        return TextUtil.toText(owner.displayTranslator.translate(result));
    }

}
