/*
 * Computed text made by wrapping the contract's description in DisplayText, passing it through the
 * form model's display translator and converting the result to text; empty when no contract is
 * loaded.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.license.DisplayText;
import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.basis.util.text.TextUtil;

class DescriptionLabel extends ComputedStringProperty<String> {

    final ContractFormModel owner;

    DescriptionLabel(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        if (owner.contract == null) {
            return "";
        }
        return TextUtil.toText(owner.displayTranslator.translate(DisplayText.of(owner.contract.getDescription())));
    }

}
