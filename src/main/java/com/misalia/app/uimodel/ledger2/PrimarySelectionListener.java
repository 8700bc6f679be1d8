/*
 * Tracks the primary list's selected edition on the owner. A change of edition discards the
 * current comparison rows, so a new recalculation is needed.
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.app.server.data.document.Edition;
import com.misalia.app.common.model.SelectionListener;

import java.util.Collections;

final class PrimarySelectionListener implements SelectionListener<Edition>
{
    final LedgerViewModel owner;
    
    @Override
    public void selected(final int n, final Edition edition) {
        this.updatePrimary(n, edition);
    }
    
    public void updatePrimary(final int n, final Edition primarySelection) {
        // Editions are compared by identity, so re-selecting the same object fires no change.
        if (this.owner.primarySelection == primarySelection) {
            return;
        }
        this.owner.primarySelection = primarySelection;
        this.owner.rows = Collections.emptyList();
        this.owner.fireChanged();
    }
    
    PrimarySelectionListener(final LedgerViewModel owner) {
        this.owner = owner;
    }
}
