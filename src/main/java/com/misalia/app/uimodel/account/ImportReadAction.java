/*
 * Reads the stream into the owner's contract set, closes the reader even if reading fails, and
 * then saves with deploy requested.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.CommandBase;

import java.io.IOException;
import java.io.Reader;

/* package */ class ImportReadAction
    extends CommandBase {

    ImportReadAction(ImportAction owner, Reader reader) {
        this.owner = owner;
        this.reader = reader;
    }
    
    protected void doExecute() {
        try {
            try {
                owner.owner.readContracts(reader);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Reached only after a successful read and close; an IOException is rethrown first and
        // skips the save.
        owner.owner.saveContracts(true);
    }
    
    final ImportAction owner;
    
    final Reader reader;
}
