/*
 * Action that renames the selected edition. It asks the provider for a new key with no starting
 * value, runs RenameEditionOperation with the edition's id and old key, and passes the resulting
 * edition tree to the panel.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.RenameEditionOperation;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.util.misc.ValueProvider;

class RenameEditionAction extends ActionBase {
    final LedgerEditionPanel owner;
    final ValueProvider<EditionKey, EditionKey> valueProvider;

    RenameEditionAction(final LedgerEditionPanel model, final ValueProvider<EditionKey, EditionKey> provider) {
        owner = model;
        valueProvider = provider;
    }

    @Override
    public boolean isEnabled() {
        // Same gating as ChangeEditionKeyAction, which keeps selectedEdition non-null inside
        // perform.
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
        final EditionKey key = (EditionKey) valueProvider.provide(null);

        // A null answer ends the action without running any operation.
        if (key == null)
            return;

        // A key whose text is empty is sent as null.
        final EditionKey newKey = key.toString().length() == 0 ? null : key;

        final RenameEditionOperation operation = owner.service
                .execute(new RenameEditionOperation(owner.ledgerContext,
                        owner.selectedEdition.id(), owner.selectedEdition.key(), newKey));

        owner.onEditionChanged(operation);
    }

}
