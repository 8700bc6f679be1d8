/*
 * Drops from the owner's cellSpecs each cell whose row rule is the very instance accepted,
 * comparing by identity and looping over a copy while removing.
 */
package com.misalia.app.common.document;

import java.util.ArrayList;

class SecondKeyRemovalListener implements RuleConsumer {
    
    final DocumentSpec owner;

    SecondKeyRemovalListener(DocumentSpec owner) {
        this.owner = owner;
    }

    @Override
    public void accept(EditableColumnRowSpec s) {
        for (CellSpec i : new ArrayList<CellSpec>(owner.cellSpecs)) {
            if (i.getRowRule() == s) {
                owner.cellSpecs.remove(i);
            }
        }
    }

}
