/*
 * Builds a FlagToggleFactoryTask for each OperationResult. Each task reads the owner and the
 * target value back through this factory, then sets the owner's modified flag to that value.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.framework.ui.command.Command;

final class FlagToggleFactory implements OperationFactory<Command, OperationResult> {
    final FormGadgetModel owner;
    /**
     * Every task built here writes this value into the owner's modified flag.
     */
    final boolean value;

    FlagToggleFactory(FormGadgetModel owner, boolean value) {
        this.owner = owner;
        this.value = value;
    }


    public Command create(OperationResult r) {
        return new FlagToggleFactoryTask(this, r);
    }

    /**
     * Builds a new task per call. A non-OperationResult argument throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return create((OperationResult) o);
    }
}
