/*
 * Writes the owner model's selected contract to the given writer and then closes it.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.CommandBase;

import java.io.IOException;
import java.io.Writer;

/* package */ class ExportWriteAction
    extends CommandBase {

    ExportWriteAction(ExportAction owner, Writer writer) {
        this.owner = owner;
        this.writer = writer;
    }
    
    protected void doExecute() {
        try {
            // The writer is always closed after the write. An IOException is rethrown
            // unchecked.
            try {
                // owner.owner is the ContractModel, whose writeContracts needs a selected
                // contract.
                owner.owner.writeContracts(writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    final ExportAction owner;
    
    final Writer writer;
}
