/*
 * Background task whose compute shows one message and returns null, and whose onResult shows a
 * second message. It changes no ledger data itself and keeps a reference to its BasicAdminModel.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.basis.tasks.TaskService;
import com.misalia.client.session.TaskFactory;

class RemoveEditionTask extends com.misalia.app.uimodel.editor.ActionRunner {
    final BasicAdminModel owner;

    public RemoveEditionTask(final BasicAdminModel model, final TaskFactory taskFactory,
            final TaskService taskDialogService) {
        super(model, taskFactory, taskDialogService);
        owner = model;
    }

    @Override
    protected Object compute() {
        handler.show(BasicAdminMessages.messages.get(BasicAdminMessages.MESSAGE_KEY_4));
        return null;
    }

    @Override
    public void onResult(final Object result) {
        handler.show(BasicAdminMessages.messages.get(BasicAdminMessages.MESSAGE_KEY_5));
    }
}
