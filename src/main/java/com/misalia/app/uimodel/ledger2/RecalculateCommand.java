/*
 * Compares the two selected editions on the server and shows the result. The returned changes
 * become the owner's rows, and the returned field catalog is merged into the host's catalog.
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.app.server.data.document.Edition;
import com.misalia.app.common.fields.FieldCatalog;
import com.misalia.app.common.view.AbstractAction;
import com.misalia.app.service.ledger.request.CompareRequest;

final class RecalculateCommand extends AbstractAction
{
    final LedgerViewModel owner;
    
    @Override
    public boolean isEnabled() {
        // Requires a loaded document, a selection in both lists, and a primary edition numbered
        // strictly below the secondary one. Equal numbers disable the command.
        return !this.owner.isBusy() && this.owner.currentHandle != null && this.owner.primarySelection != null && this.owner.secondarySelection != null && this.owner.primarySelection.getNumber() < this.owner.secondarySelection.getNumber();
    }
    
    @Override
    protected void runRecalculation() {
        // The secondary view's edition number goes first and the primary's second. The table
        // state's filter and mode, plus the host options, travel with the request.
        final CompareRequest request = new CompareRequest(this.owner.session, this.owner.currentHandle, this.owner.secondaryView.getSelected().getNumber(), this.owner.primaryView.getSelected().getNumber(), this.owner.tableState.getFilter(), this.owner.tableState.getMode(), this.owner.host.getOptions());
        final CompareRequest result = this.owner.getClient().execute(request);
        // Assigning a new list changes the rows view's cache key, so the diff table is rebuilt on
        // fireChanged.
        this.owner.rows = LedgerViewModel.entriesToRows(result.getChanges());
        final FieldCatalog catalog = FieldCatalog.merge(this.owner.host.getFieldCatalog(), result.getFieldCatalog());
        this.owner.host.setFieldCatalog(catalog);
        this.owner.fireChanged();
    }
    
    RecalculateCommand(final LedgerViewModel owner) {
        super();
        this.owner = owner;
    }
}
