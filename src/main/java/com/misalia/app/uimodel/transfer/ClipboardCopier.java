/*
 * Copies the owner's dimension table to the system clipboard as tab-separated text. The table is
 * written into an in-memory string, using the owner's format, this gadget's status and the number
 * format from preferences, and is then wrapped in a StringSelection.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.data.DimensionTable;
import com.misalia.app.common.data.TableWriter;
import com.misalia.app.common.mlgadgets.CopyGadget;
import com.misalia.base.context.AccountStore;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

public class ClipboardCopier extends CopyGadget {

    final DimensionUiModel owner;

    public ClipboardCopier(DimensionUiModel owner, AccountStore settings) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), settings);
        this.owner = owner;
    }

    @Override
    public Transferable createTransferable() {
        StringWriter writer = new StringWriter();

        DimensionTable table = owner.getDimension().getTable();

        // The tab separator makes the text paste column by column into spreadsheet-style targets;
        // export uses a comma instead.
        new TableWriter(table, writer, '\t',
                owner.getFormat(), status,
                owner.preferences.getNumberFormat()
        ).write(Messages.BUNDLE.get("003"));

        return new StringSelection(writer.toString());
    }

}
