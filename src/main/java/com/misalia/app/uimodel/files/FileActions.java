/*
 * Builds the workspace's file save and load tasks. createFileTask and createSaveTask only create
 * ConfirmableTasks, and the real work starts after confirmation. A chooser-picked file leads to a
 * FileWriteTask, and a file given up front leads to runSave, which starts a FileReadTask.
 */
package com.misalia.app.uimodel.files;

import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.base.util.lang.FileChooser;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.Task;

import java.io.File;

public class FileActions extends PropertyOwner {


    final Workspace owner;


    public FileActions(Workspace owner, ModelContext context, ModelScope scope) {
        super(owner, context, scope);
        this.owner = owner;
    }


    /** The workspace's command bus as the file tasks use it. */
    public FileBus getBus() { return new FileBus(owner.getBus()); }

    public Task createFileTask(FileChooser<File, Object> chooser) {
        return new FileChooserTask(this, chooser);
    }
    public Task createSaveTask(SystemInfo system, Settings settings, File file) {
        return new SaveTask(this, system, settings, file);
    }


    /**
     * Starts a FileReadTask that parses the file with the given system and settings and makes the
     * result the current record; this object serves as both its owner and its parent property
     * owner.
     */
    public void runSave(SystemInfo system, Settings settings, File file) {
        FileReadTask task = new FileReadTask(this,
                this, file, system, settings, owner.getConfiguration()
        );
        task.start();
    }
}
