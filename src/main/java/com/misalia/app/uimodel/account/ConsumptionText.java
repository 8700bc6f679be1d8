/*
 * Read-only text listing the selected contract's consumptions, one per line, each with a 1-based
 * number and rendered through the owner's formatter. It is empty when no contract is selected.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.ReadOnlyTextModel;

import java.util.List;

/* package */ class ConsumptionText extends ReadOnlyTextModel<String> {

    ConsumptionText(ContractModel owner) {
        this.owner = owner;
    }
    
    public String getText() {
        if (owner.selectedContract == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        List usedPoints = owner.selectedContract.getConsumptions();
        for (int i = 0; i < usedPoints.size(); i++) {
            // The newline goes before every entry but the first, so three entries give "(1) a",
            // "(2) b" and "(3) c" on separate lines with no trailing newline.
            if (i > 0) {
                result.append('\n');
            }
            result.append('(').append(i + 1).append(") ");
            result.append(owner.formatter.resolve(usedPoints.get(i)));
        }
        return result.toString();
    }

    @Override
    public Object getValue() {
        return getText();
    }
    
    final ContractModel owner;
}
