/*
 * Hands out a new ForwardTask for each OperationResult. Each task moves the owner's history
 * selection one entry forward, and reaches that owner through its reference to this factory.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.framework.ui.command.Command;

final class ForwardTaskFactory implements OperationFactory<Command, OperationResult> {
    /**
     * The model whose history the tasks step through.
     */
    final FormGadgetModel owner;

    ForwardTaskFactory(FormGadgetModel owner) {
        this.owner = owner;
    }


    /**
     * Builds a new ForwardTask per call.
     */
    public Command create(OperationResult r) {
        return new ForwardTask(this, r);
    }

    @Override
    public Object apply(Object o) {
        // A non-OperationResult argument throws ClassCastException.
        return create((OperationResult) o);
    }
}
