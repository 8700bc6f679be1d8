package com.misalia.app.creation;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

import java.util.Map;

/**
 * Holds one ledger as a definition document gives it: its label, name, two flags, the label of
 * its base ledger (null for none) and its used dimensions, each mapped to its base dimension's
 * label or null. The map is stored as passed, not copied.
 */
class LedgerSpec implements Labeled {

    final Label key;
    final LocalizedString name;
    final boolean noteLedger;
    final boolean applyDenseIndex;
    final Label baseLedger;
    final Map<Label, Label> usedDimensions;

    LedgerSpec(
            Label key,
            LocalizedString name,
            boolean noteLedger,
            boolean applyDenseIndex,
            Label baseLedger,
            Map<Label, Label> usedDimensions) {

        this.key = key;
        this.name = name;
        this.noteLedger = noteLedger;
        this.applyDenseIndex = applyDenseIndex;
        this.baseLedger = baseLedger;
        this.usedDimensions = usedDimensions;
    }

    @Override
    public Label label() {
        return key;
    }
}
