/*
 * Selection operation that moves the selection one entry forward. check is false at the last
 * entry. The base class gets the factory's model as owner.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.model.Selection;
import com.misalia.basis.util.lang.OperationResult;

class ForwardTask extends SelectionOperation {
    final ForwardTaskFactory owner;


    ForwardTask(ForwardTaskFactory owner, OperationResult result) {
        super(owner.owner, result);
        this.owner = owner;
    }

    @Override
    protected boolean check(Selection<ComparisonDefinition> sel) {
        return sel.hasNext();
    }


    @Override
    protected void perform(Selection<ComparisonDefinition> sel) {
        sel.next();
    }


}
