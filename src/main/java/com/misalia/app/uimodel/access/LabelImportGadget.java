/*
 * Clipboard import command for labels. It builds a LabelImportTask over the current label, the
 * metadata and the settings, and passes itself as the task's Runnable. run() then increments
 * refreshCount, marks the model dirty and fires a change.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.common.mlgadgets.ClipboardImportGadget;
import com.misalia.app.service.access.tasks.LabelImportTask;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.concurrent.Task;

import java.awt.Toolkit;

class LabelImportGadget
        extends ClipboardImportGadget
        implements Runnable {
    final LabelModel presenter;
    
    public LabelImportGadget(LabelModel presenter, TaskService taskService) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), presenter, taskService);
        this.presenter = presenter;
    }

    protected Task createCopyTask() {
        return new LabelImportTask(presenter.currentLabel, presenter.labelEditor.getMetadata(),
			presenter.getSettings(), clipboard, this);
    }

	@Override
    public void run() {
        // refreshCount is incremented before firing so that LabelDataSource's state key differs
        // even though currentLabel is still the same object.
        presenter.refreshCount++;
        presenter.setDirty(true);
        presenter.fireChanged();
    }
}
