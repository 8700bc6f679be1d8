/*
 * Selection task that sets the gadget's modified flag to the factory's target value without
 * touching the history. It is accepted only when the flag differs from the target. isValid is
 * always true, apply does nothing, and commit writes the flag.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.function.ActionContext;
import com.misalia.basis.util.support.History;

class SelectionToggleAction extends SelectionTask {
    SelectionToggleAction(SelectionToggleFactory owner, ActionContext graph) {
        super(owner.gadget, graph);
        this.owner = owner;
    }

    @Override
    protected boolean accepts(final History < FormState > value) {
        // Repeating a toggle to the value the flag already holds is refused.
        return owner.gadget.modified != owner.targetValue;
    }

    @Override
    protected void apply(final History < FormState > value) {
    }

    @Override
    protected boolean isValid() {
        return true;
    }

    @Override
    protected void commit() {
        owner.gadget.modified = owner.targetValue;
    }

    final SelectionToggleFactory owner;
}
