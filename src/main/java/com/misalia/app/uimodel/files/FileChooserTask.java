/*
 * Confirmable task that, when confirmed, asks the chooser for a file using the workspace's system
 * info, then starts a FileWriteTask that serializes the repository into it. It is enabled while
 * the workspace is writable.
 */
package com.misalia.app.uimodel.files;

import com.misalia.base.error.CancelledException;
import com.misalia.base.util.lang.FileChooser;
import com.misalia.app.common.ui.ConfirmableTask;

import java.io.File;

class FileChooserTask extends ConfirmableTask {


    final FileActions owner;
    final FileChooser fileChooser;

    FileChooserTask(FileActions owner, FileChooser fileChooser) {
        this.owner = owner;
        this.fileChooser = fileChooser;
    }


    @Override
    public boolean isEnabled() { return owner.owner.isWritable(); }

    @Override
    protected void onConfirmed(boolean flag) {
        // A declined confirmation surfaces as CancelledException carrying a catalog message rather
        // than as a silent return.
        if (! flag) throw new CancelledException(
                Messages.catalog.get("009")
        );

        File file = (File) fileChooser.choose(owner.owner.getSystemInfo());
        // A null choice means no file was picked, and nothing is written.
        if (file == null) return;

        FileWriteTask task = new FileWriteTask(owner,
                owner, owner.owner.getRepository(), owner.owner.getSystemInfo(),
                file, owner.owner.getConfiguration()
        );
        task.start();
    }
}
