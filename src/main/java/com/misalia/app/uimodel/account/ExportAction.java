/*
 * Exports the selected contract and is enabled only when that contract reports itself exportable.
 * Running it checks for a non-blank export name, saves pending edits with deploy requested, and
 * asks the supplier for an output stream for the selected contract. It then runs an
 * ExportWriteAction, given through the owner's converter, over a UTF-8 writer on that stream.
 */
package com.misalia.app.uimodel.account;

import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.binding.CommandBase;
import com.misalia.basis.exception.ApplicationException;
import com.misalia.basis.util.lang.Producer;
import com.misalia.basis.util.text.TextUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/* package */ class ExportAction
    extends CommandBase {

    ExportAction(ContractModel owner, Producer streamSupplier) {
        this.owner = owner;
        this.streamSupplier = streamSupplier;
    }
    
    @Override
    public boolean isEnabled() {
        if (owner.selectedContract == null) {
            return false;
        }
        return owner.selectedContract.isExportable();
    }
    
    @SuppressWarnings("resource")
    protected void doExecute() {
        // A null export name, or one that normalizes to empty, stops the export with a message
        // before anything is saved or opened.
        if (owner.contractSet.getExportName() == null
            || TextUtil.normalize(owner.contractSet.getExportName()).length() == 0) {
            throw new ApplicationException(GridMessages.LOGGER.format(
                "004",
                new Object[] { "acme_planner" }));
        }
        if (owner.isModified()) {
            // saveContracts replaces owner.selectedContract with the matching contract from the
            // reply, so the selection is read only after this step.
            owner.saveContracts(true);
        }
        final OutputStream out = (OutputStream) streamSupplier.produce(owner.selectedContract);
        // A null stream ends the export without writing or raising an error.
        if (out == null) {
            return;
        }
        final BufferedWriter writer;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Closing the writer is left to the write command that the converter returns.
        owner.converter.resolve(
            new ExportWriteAction(
                this,
                writer)).execute();
    }
    
    final Producer streamSupplier;
    
    final ContractModel owner;
}
