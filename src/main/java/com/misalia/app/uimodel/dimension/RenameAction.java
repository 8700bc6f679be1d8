/*
 * Renames the selected member to the typed text with surrounding spaces trimmed, then marks the
 * document dirty and refreshes the tree.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.label.Label;

/**
 * Gives the selected member the label typed in the document's text ({@link DocumentModel#getTextSource()}).
 */
final class RenameAction extends ButtonAction {

    private final DocumentModel owner;

    RenameAction(final DocumentModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isActionEnabled() {
        final String text = this.owner.getTextSource().getValue();
        // Blank text such as "   " keeps the action disabled.
        return this.owner.canEditSelectedNode() && text != null && !text.trim().isEmpty();
    }

    /**
     * Trims the text again, so "  Sales " becomes the label "Sales".
     */
    @Override
    protected void run() {
        ((DimensionMember) this.owner.getSelectedNode()).setLabel(Label.of(this.owner.getTextSource().getValue().trim()));
        this.owner.setDirty(true);
        this.owner.refreshTree();
    }
}
