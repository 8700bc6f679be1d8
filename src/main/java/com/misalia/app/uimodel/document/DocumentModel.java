/*
 * Holds the state of the new-project form: the creation method, the file used by file-based
 * methods, the template list and its selection, and the scheme2 and format label settings. Radio
 * toggles, text fields and the label editor read and write these package fields. isReady validates
 * them, and createTask turns them into the action for the chosen method. Scratch and DEF_FILE
 * creation end in runSave, which wraps a BackupCreateTask in a Job from the translator and starts
 * it, while BACKUP uses the ViewManager's selection controller. refresh loads the template list
 * that the list model and the scratch toggle read.
 */
package com.misalia.app.uimodel.document;

import java.io.File;
import java.util.List;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.ItemRowSource;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.binding.RadioSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.model.core.project.OpenedProject;
import com.misalia.app.model.core.project.ProjectTemplate;
import com.misalia.app.request.tasks.general.ListTemplatesTask;
import com.misalia.basis.locale.label.LabelEditor;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.framework.core.job.Job;

public final class DocumentModel extends SettingsModel {

    /**
     * Receives the created project, or null on cancel, and supplies the selection controller used
     * for backup creation.
     */
    final ViewManager owner;

    /**
     * Turns a creation action into a Job, so runSave can start it.
     */
    private final Translator<Job, Job> translator;

    private final LabelEditor labelHandler =
            new DocumentFieldsBinding(this);

    LabelScheme scheme2;
    LabelFormat format;

    /**
     * Null until a toggle selects a method. isReady is false while it is null, and createTask must
     * not be called then, because switching on a null enum throws NullPointerException.
     */
    CreationMethod creationMethod;

    /**
     * Set by refresh and null before the first refresh; the scratch toggle preselects its first
     * entry.
     */
    List<ProjectTemplate> sources;

    /**
     * Template selection, built with scratchAction, which holds only while creationMethod is
     * SCRATCH.
     */
    final RowSource<ProjectTemplate> items;

    private final Condition scratchToggle = new NotScratchCondition(this);

    private final Condition scratchAction = Condition.not(scratchToggle);

    /**
     * Shared by DEF_FILE and BACKUP, and cleared whenever the creation method changes.
     */
    File file;

    private final RadioSource scratchRadio =
            new CreationMethodToggle(this, this, CreationMethod.SCRATCH);

    private final RadioSource defFileRadio =
            new CreationMethodToggle(this, this, CreationMethod.DEF_FILE);

    private final RadioSource backupRadio =
            new CreationMethodToggle(this, this, CreationMethod.BACKUP);

    private final com.misalia.app.common.view.TextSource<String> defFileText =
            new CreationMethodTextField(this, this, CreationMethod.DEF_FILE);
    private final com.misalia.app.common.view.TextSource<String> backupText =
            new CreationMethodTextField(this, this, CreationMethod.BACKUP);

    DocumentModel(ViewManager owner, Translator<Job, Job> translator) {
        super(owner);
        this.owner = owner;
        this.translator = translator;
        com.misalia.app.common.binding.SelectionHolder model =
                new com.misalia.app.common.binding.SelectionHolder(new ListModelSource(this));
        this.items = new ItemRowSource(
                this, model, this.scratchAction);
        register(model);
        setUp();
    }

    public LabelEditor getLabelHandler() {
        return labelHandler;
    }

    public RadioSource getDefFileRadio() {
        return defFileRadio;
    }

    public RadioSource getBackupRadio() {
        return backupRadio;
    }

    public RadioSource getScratchRadio() {
        return scratchRadio;
    }

    public RowSource<ProjectTemplate> getItems() {
        return items;
    }

    public File getFile() {
        return file;
    }

    /**
     * Setting a file equal to the current one leaves the model untouched; only a real change marks
     * it dirty.
     */
    public void setFile(File file) {
        final boolean equal = ObjectUtil.equal(
                this.file, file);
        if (equal)
            return;
        this.file = file;
        setDirty(true);
    }

    public com.misalia.app.common.view.TextSource<String> getDefFileText() {
        return defFileText;
    }

    public com.misalia.app.common.view.TextSource<String> getBackupText() {
        return backupText;
    }

    /**
     * Example: with DEF_FILE selected, a file chosen, a non-null scheme2 and a non-empty format,
     * the result is true even with no template selected. SCRATCH with the same fields still needs
     * items.getSelection to be non-null.
     */
    public boolean isReady() {
        if (this.scheme2 == null)
            return false;
        if (this.format == null)
            return false;
        if (this.format.isEmpty())
            return false;
        if (!scratchRadio.isSelected()
                && !defFileRadio.isSelected()
                && !backupRadio.isSelected())
            return false;
        // file based methods need a file, creating from scratch needs a selected template
        if (defFileRadio.isSelected()
                || backupRadio.isSelected()) {
            return (this.file != null);
        }
        return items.getSelection() != null;
    }

    /**
     * Reports to the ViewManager that no project was created by passing null.
     */
    public void cancel() {
        owner.setCreatedProject((OpenedProject) null);
    }

    /**
     * The caller should check isReady first. File-based methods re-run checkFile here, so no task
     * is built for a file that no longer exists.
     */
    public ActionContext createTask() {
        switch (creationMethod) {
            case SCRATCH:
                return new ScratchCreateTask(this);
            case DEF_FILE:
                checkFile();
                return new DefFileCreateTask(this);
            case BACKUP:
                checkFile();
                // Backup creation skips runSave and returns the selection controller's save-file
                // task for this scheme, format and file.
                return owner.getSelectionController()
                        .saveFileTask(this.scheme2,
                                this.format, this.file);
            default:
                throw new IllegalStateException(
                        "Unknown creation method ["
                                + this.creationMethod
                                + "]");
        }
    }

    /**
     * Throws IllegalStateException for a null file and RuntimeException for a path that does not
     * exist.
     */
    private void checkFile() {
        if (file == null)
            throw new IllegalStateException(
                    "File not specifief!");
        if (!file.exists())
            throw new RuntimeException(
                    "File \"" + file.getAbsolutePath() + "\" not exist.");
    }

    /**
     * ScratchCreateTask calls this with null file text, and DefFileCreateTask with the file's
     * contents. The translator turns the BackupCreateTask into a Job, which is started here.
     */
    final void runSave(LabelScheme scheme, LabelFormat format,
                       ProjectTemplate model, String defFileName) {
        BackupCreateTask task = new BackupCreateTask(this,
                scheme, format, model, defFileName);
        Job localizer =
                translator.translate(task);
        localizer.start();
    }

    /**
     * Runs ListTemplatesTask through the executor, replaces sources, clears the dirty flag and
     * fires a change so bound views read the new list.
     */
    public void refresh() {
        ListTemplatesTask api
                = getExecutor()
                .execute(new ListTemplatesTask());
        this.sources = api.getResult();
        setUp();
        setDirty(false);
        notifyListeners();
    }

    private void setUp() {
    }

    /** Tells the views that the model changed. */
    private void notifyListeners() {
        fireChanged();
    }
}
