package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.util.codec.Provider;
import com.misalia.basis.util.lang.Result;
import com.misalia.framework.ui.command.Command;

/**
 * Makes the commands of a form that act on the document it shows: they may run while the form is
 * not busy and shows a document.
 */
abstract class ResultCommandProvider implements Provider<Command, Result> {

    final DocumentFormModel owner;

    ResultCommandProvider(DocumentFormModel owner) {
        this.owner = owner;
    }

    /** What the command does. */
    abstract void run();

    @Override
    public Command provide(Result result) {
        return new ActionBase() {
            @Override
            public boolean isExecutable() {
                return !owner.isBusy() && owner.getDocument() != null;
            }

            @Override
            protected void perform() {
                run();
            }
        };
    }
}
