/*
 * Import side of the clipboard actions. The base class gets the system clipboard, the
 * AccountsModel and the context. createImportWorker builds a ClipboardImportTask from the model's
 * accounts, locales, public key and event bus, and passes this action as the task's last argument.
 * run reloads the model, so running the action refreshes the list.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.mlgadgets.ClipboardWorkerGadget;
import com.misalia.app.service.admin.accounts.ClipboardImportTask;
import com.misalia.base.context.AccountStore;
import com.misalia.base.util.tasks.Task;

import java.awt.Toolkit;

class ClipboardImportAction
        extends ClipboardWorkerGadget
        implements Runnable
{
    final AccountsModel o;

    public ClipboardImportAction(final AccountsModel o,
            final AccountStore context)
    {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), o, context);
        this.o = o;
    }

    @Override
    protected Task createImportWorker()
    {
        // Reads the model's fields when the worker is created, so load must have run first;
        // workerContext comes from the base class.
        final ClipboardImportTask importTask =
                new ClipboardImportTask(this.o.accounts,
                        this.o.getFormContext(),
                        this.o.publicKey, this.o.locales,
                        this.o.eventBus, workerContext, this);
        return importTask;
    }

    @Override
    public void run()
    {
        this.o.load();
    }
}
