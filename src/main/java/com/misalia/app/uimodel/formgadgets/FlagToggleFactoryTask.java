/*
 * Selection operation that sets the modified flag of the factory's model to the factory's value.
 * check is true only while the flag differs from that value. perform leaves the selection
 * untouched.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.model.Selection;
import com.misalia.basis.util.lang.OperationResult;

class FlagToggleFactoryTask extends SelectionOperation {
    final FlagToggleFactory owner;


    FlagToggleFactoryTask(FlagToggleFactory owner, OperationResult result) {
        super(owner.owner, result);
        this.owner = owner;
    }

    @Override
    protected boolean check(Selection<ComparisonDefinition> sel) {
        return owner.owner.modified != owner.value;

    }


    @Override
    protected void perform(Selection<ComparisonDefinition> sel) {
        // Only setting the modifier
    }

    @Override
    protected void doRun() {
        // doRun writes the flag directly, and canRun is always true.
        owner.owner.modified = owner.value;
    }

    @Override
    protected boolean canRun() {
        return true;
    }
}
