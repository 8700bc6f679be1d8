/*
 * Imports contracts from a stream into the loaded set and is enabled whenever a set is loaded.
 * Running it refuses a set that already has a non-blank name, asks the supplier for an input
 * stream with a null argument, and runs an ImportReadAction, given through the owner's converter,
 * over a UTF-8 reader on that stream.
 */
package com.misalia.app.uimodel.account;

import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.binding.CommandBase;
import com.misalia.basis.exception.ApplicationException;
import com.misalia.basis.util.lang.Producer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/* package */ class ImportAction
    extends CommandBase {

    ImportAction(ContractModel owner, Producer streamSupplier) {
        this.owner = owner;
        this.streamSupplier = streamSupplier;
    }
    
    @Override
    public boolean isEnabled() {
        if (owner.contractSet == null) {
            return false;
        }
        return true;
    }
    
    @SuppressWarnings("resource")
    protected void doExecute() {
        // Only a set whose name is null or all whitespace accepts an import. Otherwise a message
        // is raised before any stream is requested.
        if (owner.contractSet.getName() != null
            && owner.contractSet.getName().trim().length() > 0) {
            throw new ApplicationException(GridMessages.LOGGER.format(
                "003",
                new Object[] { "acme_planner" }));
        }
        final InputStream in = (InputStream) streamSupplier.produce(null);
        // A null stream ends the import with no changes.
        if (in == null) {
            return;
        }
        final BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        owner.converter.resolve(
            new ImportReadAction(
                this,
                reader)).execute();
    }
    
    final Producer streamSupplier;
    
    final ContractModel owner;
}
