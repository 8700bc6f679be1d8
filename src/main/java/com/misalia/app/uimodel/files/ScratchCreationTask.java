/*
 * Confirmable task that submits an export of the selected file-list entry; the SCRATCH method
 * picks no file, so the path passed on is null.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.data.model.record.FileEntry;
import com.misalia.app.common.ui.ConfirmableTask;

class ScratchCreationTask extends ConfirmableTask {

    final CreationModel owner;
    ScratchCreationTask(CreationModel owner) { this.owner = owner; }


    @Override
    protected void onConfirmed(boolean result) {
        String defFile = null;
        owner.submit(owner.system, owner.settings,
                owner.fileList.getSelection().getSelected(), defFile
        );
    }
}
