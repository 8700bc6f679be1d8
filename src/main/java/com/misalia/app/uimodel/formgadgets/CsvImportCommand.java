/*
 * Imports delimited text into the workspace's selected document in the background. execute runs an
 * ImportSetup through the workspace executor to get a field layout and a mapping, builds a row
 * formatter from the layout, and passes the reader, formatter, mapping, session and optional
 * writer to the selection's importRows. It then logs the result's own messages plus summary lines
 * and returns the result. onSuccess applies the imported content, together with the stored layout,
 * to the workspace.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.AsyncCommand;
import com.misalia.app.common.command.CommandOwner;
import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.common.document.ImportResult;
import com.misalia.app.common.layout.FieldLayout;
import com.misalia.app.common.layout.RowFormatter;
import com.misalia.app.common.parsing.ImportParseException;
import com.misalia.app.engine.form.view.ImportSetup;
import com.misalia.app.model.form.template.FormTemplate;
import com.misalia.base.data.source.Source;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.MessageLog;
import com.misalia.client.session.Session;
import com.misalia.basis.util.io.TextEncoding;
import lombok.SneakyThrows;

import java.io.Reader;
import java.io.Writer;
import java.util.List;

class CsvImportCommand extends AsyncCommand<ImportResult, Object> {

    final FormGadgetsAccess workspace;
    private final Session session;
    private final Source<FormTemplate> forms;
    private final TextEncoding format;
    private final Reader input;
    private final Writer output;
    private final String reportName;
    /**
     * execute sets this from the setup's layout and onSuccess reads it later, so onSuccess depends
     * on execute having run first.
     */
    private FieldLayout options;

    CsvImportCommand(FormGadgetsAccess workspace, CommandOwner executor, Session session, Source<FormTemplate> forms, TextEncoding format, Reader input, Writer output, String reportName, MessageLog reporter) {
        super(executor, reporter);
        this.workspace = workspace;
        this.session = session;
        this.forms = forms;
        this.format = format;
        this.input = input;
        this.output = output;
        this.reportName = reportName;
    }

    public void prepare() {
        this.workspace.host.refresh();
    }

    /**
     * IOExceptions from closing or flushing the streams escape undeclared.
     */
    @SneakyThrows
    public ImportResult execute() {
        Message message;
        message = ExportMessage.messages.format("018", new Object[]{this.workspace.getName()});
        this.reporter.add(message);
        // Exceptions thrown here occur before the try below, so reportFailure adds no failure
        // message for them.
        ImportSetup request = this.workspace.getExecutor().execute(new ImportSetup(this.workspace.getContext(), this.forms.get(), this.workspace.getFormOptions()));
        this.options = request.getLayout();
        RowFormatter rowFormatter = RowFormatter.create(this.workspace.application.getContext(), this.options);
        // From here on, the finally block closes the input whatever the outcome, and flushes and
        // closes the writer when one exists.
        try {
            ImportResult importResult = this.workspace.selection.importRows(
                    this.input,
                    rowFormatter,
                    request.getMapping(),
                    this.session,
                    this.output,
                    this.reporter);
            message = ExportMessage.messages.format("035", new Object[]{this.workspace.getName()});
            this.reporter.add(message);
            for (Message entry : importResult.messages) {
                this.reporter.add(entry);
            }
            // CsvImportTask passes the report name and the writer as null together, so this line
            // appears only when a report file is being written.
            if (this.reportName != null) {
                message = ExportMessage.messages.format("033", new Object[]{this.reportName});
                this.reporter.add(message);
            }
            message = ExportMessage.messages.format("039", new Object[]{this.format.displayName()});
            this.reporter.add(message);
            message = ExportMessage.messages.format("019", new Object[]{this.workspace.getName(), importResult.rowCount});
            this.reporter.add(message);
            return importResult;
        }
        catch (ImportParseException importError) {
            // The exception's row is shown plus one, so row 4 is reported as 5, while column and
            // offset pass through unchanged. The message is logged once and then thrown as a
            // MessageException.
            Message errorMessage = ExportMessage.messages.format("020", new Object[]{this.workspace.getName(), importError.row + 1, importError.column, importError.offset});
            this.reporter.add(errorMessage);
            throw new MessageException(errorMessage);
        }
        catch (RuntimeException e) {
            this.reportFailure(e);
            throw e;
        } finally {
            this.input.close();
            if (this.output != null) {
                this.output.flush();
                this.output.close();
            }
        }
    }

    public void onError(Throwable error) {
        this.workspace.host.refresh();
    }

    @Override
    public void onSuccess(ImportResult importResult) {
        try {
            DocumentContent[] list = new DocumentContent[]{importResult.content};
            // The workspace receives a one-element array holding the imported content, plus the
            // layout that execute stored.
            this.workspace.applyResult(list, this.options);
            Message loadMessage = ExportMessage.messages.format("032", new Object[]{this.workspace.getName()});
            this.reporter.add(loadMessage);
        } catch (RuntimeException e) {
            this.reportFailure(e);
            throw e;
        }
        // This check runs only after the content has been applied, so the import is kept. Any
        // errors or skipped rows still end in a MessageException, for example 0 errors and 2
        // skipped give 2 > 0.
        if (importResult.errorCount + importResult.skippedCount > 0) {
            throw new MessageException(ExportMessage.messages.getText("043"));
        }
    }

    private void reportFailure(RuntimeException ex) {
        Message message;
        message = ExportMessage.messages.format("021", new Object[]{this.workspace.getName(), ex.getMessage()});
        this.reporter.add(message);
    }
}
