/*
 * Selection operation that moves the selection one entry back. check is false at the first entry.
 * The base class gets the factory's model as owner.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.model.Selection;
import com.misalia.basis.util.lang.OperationResult;

class PreviousTaskAlt extends SelectionOperation {
    final PreviousTaskFactory owner;


    PreviousTaskAlt(PreviousTaskFactory owner, OperationResult result) {
        super(owner.owner, result);
        this.owner = owner;
    }

    @Override
    protected boolean check(Selection<ComparisonDefinition> sel) {
        return sel.hasPrevious();
    }


    @Override
    protected void perform(Selection<ComparisonDefinition> sel) {
        sel.previous();
    }


}
