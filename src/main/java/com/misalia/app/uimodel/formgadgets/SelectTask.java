/*
 * Moves the owner's history selection to a given row. ComparisonRow.applySelection builds and
 * starts this task with the owner's pending values.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.model.Selection;
import com.misalia.basis.util.lang.OperationResult;

class SelectTask extends SelectionOperation {
    final ComparisonRow owner;

    SelectTask(ComparisonRow owner, OperationResult result) {
        super(owner.owner, result);
        this.owner = owner;
    }

    @Override
    protected boolean check(Selection<ComparisonDefinition> sel) {
        // Always passes. The row's index is not range-checked here.
        return true;
    }

    @Override
    protected void perform(Selection<ComparisonDefinition> sel) {
        // Uses the index stored when the row was built, not a fresh lookup of its definition.
        sel.select(owner.index);
    }


}
