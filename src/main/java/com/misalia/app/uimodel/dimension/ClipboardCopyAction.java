/*
 * Feeds records from the system clipboard into the loaded document through a MemberRecordHandler,
 * gated by the owner's lock, mode and pane flags.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.common.model.MemberRecordHandler;
import com.misalia.app.common.framework.Configuration;
import com.misalia.base.util.delimited.RecordHandler;

import java.awt.Toolkit;

class ClipboardCopyAction extends ClipboardWorker
{
    final DocumentModel owner;
    
    public ClipboardCopyAction(final DocumentModel owner, final Configuration configuration) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), owner, configuration);
        this.owner = owner;
    }
    
    @Override
    protected boolean canRun() {
        return super.canRun() && !this.owner.isSelectionLocked() && (!this.owner.isReadOnly() || this.owner.isTreeEnabled()) && (this.owner.isReadOnly() || this.owner.isDetailsEnabled()) && (this.owner.rootMode || !this.owner.isReadOnly());
    }
    
    protected RecordHandler createRecordHandler() {
        return new MemberRecordHandler(this.owner.getDocument(), this.owner.getFormatter(), this.owner.readOnly, super.progress);
    }
}
