/*
 * Builds the clipboard contents for copying the participant data. participantData and the settings
 * are exported into an in-memory writer with a tab as the separator argument, and the text is
 * offered as a string selection.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.common.mlgadgets.ClipboardCopyGadget;
import com.misalia.app.service.access.tasks.ParticipantExporter;
import com.misalia.basis.tasks.TaskService;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class ParticipantCopyGadget extends ClipboardCopyGadget {
    final ParticipantModel presenter;
    
    public ParticipantCopyGadget(ParticipantModel presenter, TaskService taskService) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), taskService);
        this.presenter = presenter;
    }

    public Transferable buildSelection() {
        StringWriter sw = new StringWriter();
        
        ParticipantExporter exporter = new ParticipantExporter(
			presenter.participantData, presenter.getSettings(),
			sw, '\t', monitor);
		// export() must finish before the writer is read; otherwise the selection would hold
		// partial text.
		exporter.export();
        return new StringSelection(sw.toString());
    }
}
