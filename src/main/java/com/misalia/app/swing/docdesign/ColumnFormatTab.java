/*
 * Lazily builds a ColumnFormatPanel for the owner's column formats, using the owner's frame,
 * context, session and object selector. The tab applies only to column specs. It becomes stale
 * when the selected cell changes.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.actions.LazyTab;
import com.misalia.app.common.cells.CellSelection;
import com.misalia.app.uimodel.docdesign.ColumnFormatsModel;

import javax.swing.JPanel;

class ColumnFormatTab extends LazyTab {

    final FormDesignPanel owner;
    /**
     * The cell that was selected when the panel was last built.
     */
    private CellSelection lastSelection;

    ColumnFormatTab(final FormDesignPanel owner) {
        this.owner = owner;
    }
    
    @Override
    protected JPanel createPanel() {
        final ColumnFormatsModel formats = this.owner.model.getColumnFormats();
        // Recorded at build time so that isStale can detect a later change of selection.
        this.lastSelection = this.owner.model.getSelectedCell();
        return new ColumnFormatPanel(
                this.owner.frame,
                this.owner.context,
                this.owner.session,
                formats, this.owner.objectSelector);
    }

    @Override
    protected boolean isStale() {
        // Compares references, so a different selection object counts as stale even when it is
        // equal.
        return this.owner.model.getSelectedCell() != this.lastSelection;
    }

    @Override
    protected boolean isApplicable() {
        return this.owner.model.isColumnSpec();
    }
}
