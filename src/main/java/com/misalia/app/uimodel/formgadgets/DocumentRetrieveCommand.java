/*
 * Loads a form from a source into the workspace as a new view in the background. execute asks the
 * host to create a view for the source's form at the given index, using the settings, the form
 * options and the current dirty flag, and runs the request through the workspace executor.
 * onSuccess records a new history step carrying the pending value when asked to, then installs the
 * view.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.AsyncCommand;
import com.misalia.app.common.command.CommandOwner;
import com.misalia.app.common.config.form.FormSettings;
import com.misalia.app.engine.form.view.FormView;
import com.misalia.app.model.form.definition.FormDefinition;
import com.misalia.base.data.source.Source;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageLog;
import com.misalia.basis.util.lang.Equality;

class DocumentRetrieveCommand
        extends AsyncCommand<FormView, Object> {

    final FormGadgetsAccess workspace;

    private final Source<FormDefinition> source;

    /**
     * Passed to createFormView, where FormHost2 names this parameter rowId.
     */
    private final int index;

    private final FormSettings settings;

    private final boolean shouldRefresh;

    private final Object pendingValue;

    DocumentRetrieveCommand(FormGadgetsAccess workspace, CommandOwner executor, Source source,
                            int index, FormSettings settings, boolean shouldRefresh,
                            Object pendingValue, MessageLog reporter) {
        super(executor, reporter);
        this.workspace = workspace;
        Equality.checkArgument(source, DocumentRetrieveCommand.class,
                "RetrieveDocumentCommand", "form");
        this.source = source;
        this.index = index;
        this.settings = settings;
        this.shouldRefresh = shouldRefresh;
        this.pendingValue = pendingValue;
    }

    public FormView execute() {
        try {
            // The start and done messages use the source's name, while the success and failure
            // messages use the workspace name.
            Message message = ExportMessage.messages.format("031", new Object[]{this.source.getName()});
            this.reporter.add(message);
            FormView result =
                    this.workspace.getExecutor().execute(this.workspace.host.createFormView(
                            this.workspace.getContext(),
                            this.source.get(), this.index, this.settings, this.workspace.getFormOptions(), this.workspace.dirty));
            message = ExportMessage.messages.format("028", new Object[]{this.source.getName()});
            this.reporter.add(message);
            return result;
        } catch (RuntimeException e) {
            this.reportFailure(e);
            throw e;
        }
    }

    public void onError(Throwable error) {
        this.workspace.host.refresh();
    }

    @Override
    public void onSuccess(FormView view) {
        try
        {
            if (shouldRefresh) {
                FormState step = new FormState(this.source, this.settings);
                // The step is added before its value is set and before setDocument, so if
                // setDocument fails, the new step stays in the history.
                this.workspace.steps.add(step);
                step.value = this.pendingValue;
            }
            this.workspace.setDocument(view);
            Message message = ExportMessage.messages.format("032", new Object[]{this.workspace.getName()});
            this.reporter.add(message);
        } catch (RuntimeException e) {
            // On failure, the dirty flag is cleared only when it is set and no edit is in
            // progress. Otherwise it keeps its value.
            if (this.workspace.dirty) {
                if (this.workspace.currentEdit == null) {
                    this.workspace.dirty = false;
                }
            }
            this.reportFailure(e);
            throw e;
        }

    }

    private void reportFailure(RuntimeException ex) {
        Message message = ExportMessage.messages.format("037", new Object[]{this.workspace.getName(), ex.getMessage()});
        this.reporter.add(message);
    }
}
