/*
 * Pastes clipboard content into the access panel. The worker's background task applies the
 * inherited contents to the current snapshot and receives this action as a Runnable. run counts
 * the import, marks the panel dirty and fires a change.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.service.command.form.FormAccessPasteTask;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.BackgroundTask;

import java.awt.Toolkit;

class ImportFormsAction extends ClipboardWorker implements Runnable {
    /**
     * クリップボードの内容をスナップショットに適用するハンドラ
     */
    final FormAccessPanel owner;

    public ImportFormsAction(FormAccessPanel owner, Configuration context) {

        super(Toolkit.getDefaultToolkit().getSystemClipboard(), owner, context);
        this.owner = owner;
    }

    protected BackgroundTask createExportTask() {
        return new FormAccessPasteTask(
                this.owner.currentState, this.contents, this);
    }

    @Override
    public void run() {
        // Raising the counter changes FormSnapshotSource's snapshot value, even though
        // currentState is still the same object.
        this.owner.importCount++;
        this.owner.setDirty(true);
        this.owner.fireChanged();
    }

}
