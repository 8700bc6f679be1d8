/*
 * Confirmable task that carries a system, settings and file chosen up front. Confirmation hands
 * them to FileActions.runSave, which starts a FileReadTask, while a declined confirmation raises
 * CancelledException with a catalog message.
 */
package com.misalia.app.uimodel.files;

import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.base.error.CancelledException;
import com.misalia.app.common.ui.ConfirmableTask;

import java.io.File;

class SaveTask extends ConfirmableTask {


    final FileActions owner;

    final SystemInfo system;
    final Settings settings;
    final File file;

    SaveTask(FileActions owner, SystemInfo system, Settings settings, File file) {
        this.owner = owner;
        this.system = system;
        this.settings = settings;
        this.file = file;
    }


    @Override
    protected void onConfirmed(boolean flag) {
        if (! flag) throw new CancelledException(
                Messages.catalog.get("009")
        );
        owner.runSave(system, settings, file);
    }
}
