/*
 * Paste command. createJob() builds an ItemSetReader over the clipboard data and the model's
 * current set. The reader is handed this object as its Runnable, and run() applies the reader's
 * result to the candidates.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.item.ItemSetReader;
import com.misalia.app.common.mlgadgets.AbstractPasteAction;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.job.Job;

import java.awt.Toolkit;

class ClipboardLoader extends AbstractPasteAction implements Runnable {
    final CandidateModel model;
    ItemSetReader session;

    public ClipboardLoader(final CandidateModel model, final TaskService taskService) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), model, taskService);
        this.model = model;
    }

    @Override
    protected boolean isPasteEnabled() {
        // Paste is offered only while the model is editable.
        return model.isEditable();
    }

    protected Job createJob() {
        // The reader is kept in a field because run() later reads its result.
        this.session =
            new ItemSetReader(
                this.model.getCurrentSet(),
                this.model.getContext(),
                clipboardData,
                this);

        return this.session;
    }

    @Override
    public void run() {
        // Uses the reader created by the most recent createJob(), so run() must follow that call.
        // The applied result marks the model modified and notifies listeners.
        model.candidates.apply(this.session.getResult());
        model.setModified(true);
        model.fireChanged();
    }
}
