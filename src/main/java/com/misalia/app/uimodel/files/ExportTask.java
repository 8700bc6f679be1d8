/*
 * Command built by CreationModel.submit: it sends an ExportCommand for the system, settings,
 * record entry and path, then makes the export's result value the workspace's current record.
 * PathUtils turns the path into a File; the scratch task passes a null path.
 */
package com.misalia.app.uimodel.files;

import com.misalia.basis.util.io.PathUtils;
import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.app.data.model.record.FileEntry;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.service.command.export.ExportCommand;

class ExportTask extends AbstractCommand {


    final CreationModel owner;

    final SystemInfo system;
    final Settings settings;

    final FileEntry task;

    final String path;

    ExportTask(
            CreationModel owner, SystemInfo system, Settings settings,
            FileEntry task, String path
    ) {
        this.owner = owner;
        this.system = system;
        this.settings = settings;
        this.task = task;
        this.path = path;
    }


    @Override
    protected void run() {
        ExportCommand command = owner.getBus().execute(
                new ExportCommand(system, settings, task, PathUtils.toFile(path))
        );
        // owner.owner is the workspace behind the creation model.
        owner.owner.setCurrentRecord(command.getResult().getValue());
    }
}
