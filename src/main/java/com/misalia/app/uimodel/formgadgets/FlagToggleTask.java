/*
 * Selection operation that sets the owner's modified flag to the expected value. check requires an
 * unlocked owner with a document whose flag still differs from that value. perform does not move
 * the selection.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.model.Selection;
import com.misalia.basis.util.lang.OperationResult;

class FlagToggleTask extends SelectionOperation {
    final boolean expected;
    final FormGadgetModel owner;


    FlagToggleTask(FormGadgetModel owner, OperationResult result, boolean expected) {
        super(owner, result);
        this.owner = owner;
        this.expected = expected;
    }

    @Override
    protected boolean check(Selection<ComparisonDefinition> sel) {
        return (!owner.isLocked() && owner.getDocument() != null) && owner.modified != expected;

    }


    @Override
    protected void perform(Selection<ComparisonDefinition> sel) {
        // Only setting the modifier
    }

    @Override
    protected void doRun() {
        // doRun writes the flag directly, and canRun returns true.
        owner.modified = expected;
    }

    @Override
    protected boolean canRun() {
        return true;
    }

}
