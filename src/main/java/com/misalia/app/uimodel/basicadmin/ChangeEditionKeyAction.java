/*
 * Action that changes the key of the selected edition. It asks the value provider for a new key,
 * starting from the current one, runs ChangeEditionKeyOperation, and passes the resulting edition
 * tree back to the panel.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.ChangeEditionKeyOperation;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.util.misc.ValueProvider;

class ChangeEditionKeyAction extends ActionBase {
    final LedgerEditionPanel owner;
    final ValueProvider<EditionKey, EditionKey> valueProvider;

    ChangeEditionKeyAction(final LedgerEditionPanel model, final ValueProvider<EditionKey, EditionKey> provider) {
        owner = model;
        valueProvider = provider;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when the panel is idle, editing is allowed and an edition is selected, so
        // perform can dereference selectedEdition.
        if (owner.isBusy()) {
            return false;
        } else if (!owner.access.canEdit()) {
            return false;
        } else if (owner.selectedEdition == null) {
            return false;
        } else {
            return true;
        }
    }

    protected void perform() {
        final EditionKey source = owner.selectedEdition.key();
        final EditionKey key = (EditionKey) valueProvider.provide(source);
        // A null answer from the provider ends the action without running any operation.
        if (key == null)
            return;

        // A key whose text is empty is sent to the operation as null.
        final EditionKey newKey = key.toString().length() == 0 ? null : key;

        final ChangeEditionKeyOperation operation = owner.service
                .execute(new ChangeEditionKeyOperation(owner.ledgerContext, owner.selectedEdition.id(), source, newKey));

        owner.onEditionChanged(operation);
    }
};
