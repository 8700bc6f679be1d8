/*
 * Provider of SelectionToggleActions that all set the gadget's modified flag to one fixed target
 * value.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.framework.ui.command.Command;

final class SelectionToggleFactory implements com.misalia.basis.util.function.Provider<Command, com.misalia.basis.util.function.ActionContext> {
    SelectionToggleFactory(DocumentFormModel gadget, boolean modified) {
        this.gadget = gadget;
        // Fixed per factory, so two factories, one for true and one for false, are needed to flip
        // the flag both ways.
        this.targetValue = modified;
    }

    public Command createTask(com.misalia.basis.util.function.ActionContext subject) {
        return new SelectionToggleAction(this, subject);
    }

    @Override
    public Object provide(Object object) {
        return createTask((com.misalia.basis.util.function.ActionContext) object);
    }

    final DocumentFormModel gadget;
    final boolean targetValue;
}
