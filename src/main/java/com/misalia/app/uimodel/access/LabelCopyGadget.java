/*
 * Builds the clipboard contents for copying the current label. The label, the editor's metadata
 * and the settings are exported into an in-memory writer with a tab as the separator argument, and
 * the resulting text is offered as a string selection.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.common.mlgadgets.ClipboardCopyGadget;
import com.misalia.app.service.access.tasks.LabelExporter;
import com.misalia.basis.tasks.TaskService;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class LabelCopyGadget extends ClipboardCopyGadget {
    final LabelModel presenter;
    
    public LabelCopyGadget(LabelModel presenter, TaskService taskService) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), taskService);
        this.presenter = presenter;
    }

    public Transferable buildSelection() {
        StringWriter sw = new StringWriter();
        
        LabelExporter exporter = new LabelExporter(presenter.currentLabel,
			presenter.labelEditor.getMetadata(), presenter.getSettings(), sw, '\t', monitor);
		// export() must finish before the writer is read; otherwise the selection would hold
		// partial text.
		exporter.export();
        return new StringSelection(sw.toString());
    }
}
