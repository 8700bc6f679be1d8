/*
 * Confirmable task that, once confirmed, submits an export of the selected file-list entry with
 * the chosen file's path as a string, using the model's system and settings as they are at
 * confirmation time.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.data.model.record.FileEntry;
import com.misalia.app.common.ui.ConfirmableTask;
import com.misalia.basis.util.io.FilePaths;

class DefFileCreationTask extends ConfirmableTask {

    final CreationModel owner;
    DefFileCreationTask(CreationModel owner) { this.owner = owner; }


    @Override
    protected void onConfirmed(boolean result) {
        String defFile = FilePaths.asString(owner.file);
        owner.submit(owner.system, owner.settings,
                owner.fileList.getSelection().getSelected(), defFile
        );
    }
}
