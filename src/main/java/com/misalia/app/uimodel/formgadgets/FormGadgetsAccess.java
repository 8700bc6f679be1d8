package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.CommandOwner;
import com.misalia.app.common.document.DataDocument;
import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.common.layout.FieldLayout;
import com.misalia.app.common.layout.FormOptions;
import com.misalia.app.engine.form.view.FormView;
import com.misalia.app.model.form.template.FormContext;
import com.misalia.app.model.form.template.FormTemplate;
import com.misalia.base.core.report.ReportParam;
import com.misalia.base.data.source.Source;
import com.misalia.basis.message.MessageLog;
import com.misalia.basis.util.history.HistoryCursor;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.client.command.CommandExecutor;
import com.misalia.client.session.Session;
import com.misalia.core.util.base.Task;

import java.util.List;

/**
 * What a form gadget's commands work on: the history of the forms it showed, whether it is busy
 * and the flag of unsaved changes. The subclass shows a step of the history again and runs the
 * steps that the commands hand it.
 */
public abstract class FormGadgetsAccess implements CommandOwner, com.misalia.app.common.ui.BusyIndicator,
        com.misalia.framework.ui.binding.BindingNode {

    /** The bindings of the gadget's menu items (the column width menu), refreshed as the gadget changes. */
    private final List<com.misalia.framework.ui.binding.BindingNode> dependents =
            new java.util.ArrayList<com.misalia.framework.ui.binding.BindingNode>();

    @Override
    public void addDependent(com.misalia.framework.ui.binding.BindingNode child) {
        dependents.add(child);
    }

    @Override
    public void synchronize() {
        for (com.misalia.framework.ui.binding.BindingNode child : dependents) {
            child.refresh();
        }
    }

    /** The forms shown, with the current one. */
    final HistoryCursor<FormState> steps = new HistoryCursor<FormState>();

    /** Whether the form shown has unsaved changes. */
    boolean dirty;

    /** The last step applied. */
    Task lastTask;

    /** The host that makes the gadget's documents and form views. */
    FormHost2 host;

    /** Where the commands report their progress. */
    MessageLog reporter;

    /** The document shown; null while a command replaces it. */
    DataDocument selection;

    /** The encoding that files are read and written in. */
    Formats formats;

    /** The application the forms belong to. */
    Application application;

    /** The forms loaded in the gadget. */
    FormStore formStore;

    /** The session that imported rows are checked in. */
    Schema schema;

    /** The value shown when the last step was left, to show again when it is restored. */
    com.misalia.app.common.binding.ValueSource<Object> lastValue;

    /** Whether a restore may run while the gadget is not ready. */
    boolean forceReady;

    /** The edit at work; null for none. */
    Object currentEdit;

    /** The name of the document shown, as import logs are named after it. */
    public abstract String getDocumentName();

    /** Whether a command is at work, so that no other may start. */
    @Override
    public abstract boolean isBusy();

    /** The encoding chosen for files. */
    public interface Formats {
        TextEncoding getFormat();
    }

    /** The application that the forms belong to, with the context its values are read in. */
    public interface Application {
        Object getContext();
    }

    /** The forms loaded: the current one and how many there are. */
    public interface FormStore {
        Object getCurrent();

        int count();
    }

    /** The session that imported rows are checked in. */
    public interface Schema {
        Session getSchema();
    }

    /** Makes a document of the form again from its key. */
    public interface DocumentFactory {
        com.misalia.base.model.DocumentModel create(Object key);
    }

    /** The document shown; null for none. */
    public abstract DataDocument getDocument();

    /** Shows the form view of a loaded document. */
    public abstract void setDocument(FormView view);

    /** Shows the document, or none while a command replaces it. */
    public abstract void setSelection(DataDocument document);

    /** Whether a form is shown and may be worked on. */
    public abstract boolean isReady();

    /** Whether the user confirmed dropping unsaved changes for the next command. */
    public abstract void setConfirmed(boolean confirmed);

    /** The name of the form shown, as the messages show it. */
    public abstract String getName();

    /** The title of the form shown, as an export's file is named after it. */
    public abstract Object getTitle();

    /** The template source of the form shown; null when no participant is chosen. */
    public abstract Source<FormTemplate> getParticipant();

    /** Runs the gadget's requests (an import's setup, a form view). */
    public abstract CommandExecutor getExecutor();

    public abstract FormContext getContext();

    public abstract FormOptions getFormOptions();

    /** Shows the imported contents laid out by the import's field layout. */
    public abstract void applyResult(DocumentContent[] contents, FieldLayout layout);

    /** The form view of the document restored from its snapshot; null when there is none. */
    public abstract FormView restoreDocument(Object snapshot);

    /** The form view of the template over a new document. */
    public abstract FormView buildDocument(FormTemplate template, com.misalia.base.model.DocumentModel document);

    public abstract FormTemplate getTemplate();

    public abstract DocumentFactory getDocumentFactory();

    /* The report parameters of the form shown, which the parameter buttons choose. */

    /** Whether the parameters may be chosen now. */
    public abstract boolean isEditable();

    /** What the gadget holds now; it changes as each command runs. */
    public abstract Object getState();

    /** Whether a command is processing the form. */
    public abstract boolean isProcessing();

    /** Whether the form shown may not be changed. */
    public abstract boolean isReadOnly();

    public abstract ReportParam getParam(int index);

    public abstract void setParam(int index, ReportParam param);

    /** The values that the parameter may take. */
    public abstract List<?> getChoices(int index);

    /** The value that the parameter has now. */
    public abstract Object getValue(int index);

    /** The edit that sets the parameter, which the undo history keeps. */
    public abstract javax.swing.undo.UndoableEdit createEdit(int index, ReportParam param);

    /** Runs a step of the history (a move to another form) as the gadget's work. */
    public abstract void runStep(Runnable step);

    /**
     * Shows the form of the source with the settings again.
     *
     * @param source the source of the form
     * @param settings the settings it is shown with
     * @param confirmed whether the user confirmed dropping unsaved changes
     * @param done told when the form shows; null for none
     */
    protected abstract void restore(Object source, Object settings, boolean confirmed, Runnable done);

    /** Shows the form of a step of the history on the gadget again. */
    static void restoreState(FormGadgetsAccess access, Object source, Object settings, boolean confirmed,
            Runnable done) {
        access.restore(source, settings, confirmed, done);
    }
}
