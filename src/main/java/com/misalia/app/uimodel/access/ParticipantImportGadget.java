/*
 * Clipboard import command for participants. It builds a ParticipantImportTask over
 * participantData and the clipboard and passes itself as the task's Runnable. run() then
 * increments refreshCount, marks the model dirty and fires a change.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.common.mlgadgets.ClipboardImportGadget;
import com.misalia.app.service.access.tasks.ParticipantImportTask;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.concurrent.Task;

import java.awt.Toolkit;

class ParticipantImportGadget
        extends ClipboardImportGadget
        implements Runnable {
    final ParticipantModel presenter;
    
    public ParticipantImportGadget(ParticipantModel presenter, TaskService taskService) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), presenter, taskService);
        this.presenter = presenter;
    }

    protected Task createCopyTask() {
        return new ParticipantImportTask(presenter.participantData, clipboard, this);
    }

	@Override
    public void run() {
        // refreshCount is incremented before firing so that ParticipantDataSource's state key
        // changes even though participantData is the same object.
        presenter.refreshCount++;
        presenter.setDirty(true);
        presenter.fireChanged();
    }
}
