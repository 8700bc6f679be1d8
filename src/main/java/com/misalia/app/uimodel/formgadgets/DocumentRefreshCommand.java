/*
 * Reloads the workspace's document from its key in the background, rebuilding the view against the
 * workspace template. run refuses to start on a modified document unless confirmed. prepare
 * captures the selection and clears it, execute builds the new view, and onSuccess installs it. If
 * building fails, execute puts the captured selection back, runs the optional onFailure hook and
 * refreshes the host before rethrowing.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.AsyncCommand;
import com.misalia.app.common.command.CommandOwner;
import com.misalia.app.common.command.Confirmable;
import com.misalia.app.common.document.DataDocument;
import com.misalia.app.engine.form.view.FormView;
import com.misalia.base.dialog.ConfirmationRequiredException;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageLog;

class DocumentRefreshCommand extends AsyncCommand<FormView, Object>
        implements Confirmable {

    final FormGadgetsAccess workspace;

    private final Runnable onFailure;

    private DataDocument document;

    DocumentRefreshCommand(FormGadgetsAccess workspace, CommandOwner executor, Runnable onFailure, MessageLog reporter) {
        super(executor, reporter);
        this.workspace = workspace;
        this.onFailure = onFailure;
    }

    public boolean canExecute() {
        if (workspace.isBusy()) {
            return false;
        }
        return this.workspace.getDocument() != null;
    }

    @Override
    public void run(boolean confirmed) {
        DataDocument document = this.workspace.getDocument();
        if (document == null) {
            throw new NullPointerException("Document should not be null here.");
        }
        // An unconfirmed run on a modified document throws ConfirmationRequiredException, so only
        // run(true) proceeds past unsaved changes. An unmodified document starts directly.
        if (!confirmed && document.getState().isModified()) {
            throw new ConfirmationRequiredException(ExportMessage.messages.getText("042"));
        }
        this.start();
    }

    public void prepare() {
        this.document = this.workspace.selection;
        // The selection stays null during the reload unless execute fails.
        this.workspace.setSelection(null);
        this.workspace.host.refresh();
    }

    public FormView execute() {
        Message message = ExportMessage.messages.format("031", new Object[]{this.workspace.getName()});
        this.reporter.add(message);
        try
        {
            // A fresh document is created from the captured document's key and built against the
            // workspace template.
            FormView view = this.workspace.buildDocument(this.workspace.getTemplate(), this.workspace.getDocumentFactory().create(this.document.getKey()));
            message = ExportMessage.messages.format("028", new Object[]{this.workspace.getName()});
            this.reporter.add(message);
            return view;
        }
        catch (RuntimeException e) {
            this.reportFailure(e);
            // Restores the selection cleared in prepare, so a failed refresh leaves the previous
            // document selected.
            this.workspace.setSelection(this.document);
            if (this.onFailure != null) {
                this.onFailure.run();
            }
            this.workspace.host.refresh();
            throw e;
        }
    }

    public void onError(Throwable error) {
        this.workspace.host.refresh();
    }

    @Override
    public void onSuccess(FormView view) {
        Message message;
        try
        {
            this.workspace.setDocument(view);
            message = ExportMessage.messages.format("032", new Object[]{this.workspace.getName()});
            this.reporter.add(message);
        } catch (RuntimeException e) {
            this.reportFailure(e);
            throw e;
        }

    }

    private void reportFailure(RuntimeException ex) {
        Message message = ExportMessage.messages.format("037", new Object[]{this.workspace.getName(), ex.getMessage()});
        this.reporter.add(message);
    }
}
