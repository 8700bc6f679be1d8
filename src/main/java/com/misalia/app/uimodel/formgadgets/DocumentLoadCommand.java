/*
 * Restores the selected document from its snapshot in the background. It is enabled only for an
 * idle workspace with a modified document, and then also needs either forceReady or a ready
 * workspace. prepare captures the selection, and when the store has rows it saves the last value
 * and clears the selection. execute rebuilds a view from the snapshot, and onSuccess puts the
 * saved value on the current step and installs the view.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.AsyncCommand;
import com.misalia.app.common.command.CommandOwner;
import com.misalia.app.common.command.Confirmable;
import com.misalia.app.common.document.DataDocument;
import com.misalia.app.engine.form.view.FormView;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageLog;

class DocumentLoadCommand extends AsyncCommand<FormView, Object>
        implements Confirmable {

    final FormGadgetsAccess workspace;

    private DataDocument document;

    private Object pendingValue;

    DocumentLoadCommand(FormGadgetsAccess workspace, CommandOwner executor, MessageLog reporter) {
        super(executor, reporter);
        this.workspace = workspace;
    }

    public boolean canExecute() {
        if (workspace.isBusy()) {
            return false;
        }
        DataDocument document = this.workspace.getDocument();
        if (document == null) {
            return false;
        }
        if (!document.getState().isModified()) {
            return false;
        }
        if (this.workspace.forceReady) {
            return true;
        }
        return this.workspace.isReady();
    }

    @Override
    public void run(boolean confirmed) {
        // The confirmation choice is stored on the workspace before starting, and no confirmation
        // is demanded here.
        this.workspace.setConfirmed(confirmed);
        this.start();
    }

    public void prepare() {
        this.document = this.workspace.selection;
        // With an empty store, the selection stays set, no pending value is saved and the host is
        // not refreshed here.
        if (this.hasRows()) {
            if (this.workspace.lastValue != null) {
                this.pendingValue = this.workspace.lastValue.getValue();
            }
            this.workspace.setSelection(null);
            this.workspace.host.refresh();
        }
    }

    private boolean hasRows() {
        return this.workspace.formStore.count() > 0;
    }

    public FormView execute() {
        // Reads the document captured by prepare, so prepare must run before execute.
        return this.workspace.restoreDocument(this.document.getSnapshot());
    }

    public void onError(Throwable error) {
        this.workspace.host.refresh();
    }

    @Override
    public void onSuccess(FormView view) {
        // A null view only refreshes the host. The pending value is kept in that case, because the
        // finally that clears it belongs to the else branch.
        if (view == null) {
            this.workspace.host.refresh();
        } else
            try {
                if (this.pendingValue != null) {
                    FormState state = this.workspace.steps.current();
                    state.value = this.pendingValue;
                }
                this.workspace.setDocument(view);
                Message message = ExportMessage.messages.format("029", new Object[]{this.workspace.getName()});
                this.reporter.add(message);
            } catch (RuntimeException e) {
                this.reportFailure(e);
                throw e;
            } finally {
                // Cleared after both success and failure, so a later run cannot reuse an old
                // value.
                this.pendingValue = null;
            }
    }

    private void reportFailure(RuntimeException ex) {
        Message message = ExportMessage.messages.format("036", new Object[]{this.workspace.getName(), ex.getMessage()});
        this.reporter.add(message);
    }
}
