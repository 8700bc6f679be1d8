/*
 * Tracks the secondary list's selected edition. A change of edition discards the current
 * comparison rows so that stale results are not shown.
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.app.server.data.document.Edition;
import com.misalia.app.common.model.SelectionListener;

import java.util.Collections;

final class SecondarySelectionListener implements SelectionListener<Edition>
{
    final LedgerViewModel owner;
    
    @Override
    public void selected(final int n, final Edition edition) {
        this.updateSecondary(n, edition);
    }
    
    public void updateSecondary(final int n, final Edition secondarySelection) {
        // Identity comparison: selecting the same edition object again does nothing.
        if (this.owner.secondarySelection == secondarySelection) {
            return;
        }
        this.owner.secondarySelection = secondarySelection;
        this.owner.rows = Collections.emptyList();
        this.owner.fireChanged();
    }
    
    SecondarySelectionListener(final LedgerViewModel owner) {
        this.owner = owner;
    }
}
