/*
 * Holds the state of the record-creation form: the chosen CreationMethod, the picked file, the
 * system and settings, and the record list loaded from the bus. The option, path-value, rule and
 * adapter objects built in the field initializers read and write this model's package-private
 * fields directly, so those fields are their shared state. load fills entries through
 * ListRecordsCommand and canCreate checks the form. createTask turns the chosen method into a
 * task: scratch and def-file tasks end in submit, which runs an ExportTask through the translator,
 * while backup goes to the workspace's FileActions save task.
 */
package com.misalia.app.uimodel.files;

import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SettingsProvider;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.data.model.record.FileEntry;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionBinding;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.ui.Task;
import com.misalia.app.service.command.document.ListRecordsCommand;

import com.misalia.client.command.CommandBus;

import java.io.File;
import java.util.Locale;
import java.util.List;

public final class CreationModel extends PropertyOwner {


    final Workspace owner;
    private final ViewContext<ButtonAction, ButtonAction> translator;


    /**
     * Null until set through SettingsAdapter; canCreate stays false while system or settings is
     * null, or while settings is read-only.
     */
    SystemInfo system;
    Settings settings;
    /**
     * Written only by CreationOption.setSelected; the options, path values and NotScratchRule read
     * it to decide what they report.
     */
    CreationMethod creationMethod;

    /**
     * Record list from the last load, null before the first one; selecting SCRATCH offers its
     * first element.
     */
    List<FileEntry> entries;


    /**
     * Exposes system and settings to views; its setters write the fields below and refresh this
     * model.
     */
    private final SettingsProvider locationSource = new SettingsAdapter(this);
    final ListBinding<FileEntry> fileList;

    /**
     * Holds while the method is not SCRATCH; backupName wraps it with ModelContext.not and is
     * passed to the file list's SelectionBinding.
     */
    private final ModelContext defFileName = new NotScratchRule(this);
    private final ModelContext backupName = ModelContext.not(defFileName);

    /**
     * Cleared by CreationOption whenever the method changes, so a file picked for one method never
     * carries over to another.
     */
    File file;


    private BooleanBinding scratchOption =
            new CreationOption(this, this, CreationMethod.SCRATCH);
    private BooleanBinding defFileOption =
            new CreationOption(this, this, CreationMethod.DEF_FILE);
    private BooleanBinding backupOption =
            new CreationOption(this, this, CreationMethod.BACKUP);

    private ObservableValue<String> defFileNameValue =
            new CreationPathValue(this, this, CreationMethod.DEF_FILE);
    private ObservableValue<String> backupNameValue =
            new CreationPathValue(this, this, CreationMethod.BACKUP);


    CreationModel(Workspace owner, ViewContext<ButtonAction, ButtonAction> translator) {
        super(owner);
        this.owner = owner;
        this.translator = translator;

        // The file list's selection takes its items from FileListSource and is bound under the
        // backupName context, then registered with this owner.
        SelectionHolder selection = new SelectionHolder(new FileListSource(this));
        this.fileList = new SelectionBinding(this, selection, this.backupName);

        register(selection);

        init();
    }


    public SettingsProvider getLocationSource() { return locationSource; }


    public BooleanBinding getDefFileOption() { return defFileOption; }
    public BooleanBinding getBackupOption() { return backupOption; }
    public BooleanBinding getScratchOption() { return scratchOption; }

    public ListBinding<FileEntry> getFileList() { return fileList; }

    public File getFile() { return file; }
    public void setFile(File file) {
        // When Strings.equal reports the same file, returns without marking the model dirty or
        // notifying dependents.
        if (Strings.equal(this.file, file)) return;

        this.file = file;
        notifyChanged(true);
    }

    public ObservableValue<String> getDefFileName() { return defFileNameValue; }
    public ObservableValue<String> getBackupName() { return backupNameValue; }


    /**
     * Example: with SCRATCH selected and system plus non-read-only settings set, the file is
     * ignored and the result depends only on whether the file list has a selected entry; with
     * DEF_FILE or BACKUP, only file != null decides.
     */
    public boolean canCreate() {
        if (system == null) return false;
        if (settings == null) return false;
        if (settings.isReadOnly()) return false;

        // No method chosen yet means there is nothing to create.
        if (! (scratchOption.isSelected() || defFileOption.isSelected() || backupOption.isSelected())) return false;

        if (defFileOption.isSelected() || backupOption.isSelected()) return (file != null);
        return (fileList.getSelection().getSelected() != null);
    }

    public void cancel() { owner.setCurrentRecord(null); }

    /**
     * DEF_FILE and BACKUP check the file before building a task, so a missing or deleted file
     * fails here instead of after confirmation; BACKUP bypasses submit and hands system, settings
     * and file to FileActions.createSaveTask.
     */
    public Task createTask() {
        switch (creationMethod) {
            case SCRATCH:
                return new ScratchCreationTask(this);

            case DEF_FILE:
                checkFile();
                return new DefFileCreationTask(this);

            case BACKUP:
                checkFile();

                FileActions actions = owner.getFileActions();
                return actions.createSaveTask(system, settings, file);
        }

        // Reached only for a method constant the switch has no case for.
        throw new IllegalStateException("Unknown creation method [" + creationMethod + "]");
    }
    /**
     * Throws IllegalStateException when no file is set, and RuntimeException naming the absolute
     * path when the file does not exist on disk.
     */
    private void checkFile() {
        if (file == null) throw new IllegalStateException("File not specifief!");
        if (! file.exists()) throw new RuntimeException("File \"" + file.getAbsolutePath() + "\" not exist.");
    }


    /**
     * Wraps the choice in an ExportTask and starts whatever translator.translate returns for it.
     */
    final void submit(SystemInfo system, Settings settings, FileEntry task, String path) {
        ExportTask command = new ExportTask(this, system, settings, task, path);
        translator.translate(command).start();
    }


    public void load() {
        // Blocks on the bus for the record list and replaces entries, then marks the model clean
        // (dirty false) before firing an update, so freshly loaded data does not count as an
        // unsaved change.
        ListRecordsCommand command = getBus().execute(new ListRecordsCommand());
        this.entries = command.getResult();

        init();

        notifyChanged(false);
        fireUpdate();
    }

    /** The workspace's command bus. */
    CommandBus getBus() { return owner.getBus(); }

    Locale[] availableLocales() { return getAvailableLocales(); }

    /** Marks the model changed (or, after a load, unchanged) and tells its dependents. */
    public void notifyChanged(boolean dirty) {
        setDirty(dirty);
        notifyChanged();
    }

    /** Tells the model's views and listeners that its data changed. */
    public void fireUpdate() { fireChanged(); }

    private void init() {

    }
}
