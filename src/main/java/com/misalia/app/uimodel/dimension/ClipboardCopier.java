/*
 * Copies the loaded document's member table to the system clipboard as text, with tab-separated
 * columns named per locale by the owner's formatter, reporting through the inherited progress.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.mlgadgets.ClipboardGadget;
import com.misalia.app.common.model.MemberTable;
import com.misalia.app.common.model.MemberTableWriter;
import com.misalia.app.common.framework.Configuration;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

public class ClipboardCopier extends ClipboardGadget
{
    final DocumentModel owner;
    
    public ClipboardCopier(final DocumentModel owner, final Configuration configuration) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), configuration);
        this.owner = owner;
    }
    
    /**
     * Needs a loaded document; the whole table is first written into memory and then wrapped as a
     * plain string selection.
     */
    public Transferable createTransferable() {
        final StringWriter out = new StringWriter();
        final MemberTable table = this.owner.getDocument().getTable();
        new MemberTableWriter(table, out, '\t', this.owner.getFormatter(), super.progress).write();
        return new StringSelection(out.toString());
    }
}
