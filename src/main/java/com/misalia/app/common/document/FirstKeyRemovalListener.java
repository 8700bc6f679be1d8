/*
 * Drops from the owner's cellSpecs each cell whose column rule is the very instance accepted,
 * comparing by identity and looping over a copy while removing.
 */
package com.misalia.app.common.document;

import java.util.ArrayList;

class FirstKeyRemovalListener implements RuleConsumer {
    final DocumentSpec owner;

    FirstKeyRemovalListener(DocumentSpec owner) {
        this.owner = owner;
    }

    @Override
    public void accept(EditableColumnRowSpec s) {
        for (CellSpec i : new ArrayList<CellSpec>(owner.cellSpecs)) {
            if (i.getColumnRule() == s) {
                owner.cellSpecs.remove(i);
            }
        }
    }
}
