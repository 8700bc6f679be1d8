/*
 * Copy side of the clipboard actions. createTransferable writes the model's accounts and locales
 * through a CsvWriter into a string buffer, with a tab as separator, and wraps the text in a
 * StringSelection. It reads accounts at call time, so it copies whatever the last load set.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.mlgadgets.ClipboardGadget;
import com.misalia.app.service.admin.accounts.CsvWriter;
import com.misalia.base.context.AccountStore;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class CsvCopyAction extends ClipboardGadget
{
    final AccountsModel o;

    public CsvCopyAction(final AccountsModel o,
            final AccountStore context)
    {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), context);
        this.o = o;
    }

    @Override
    public Transferable createTransferable()
    {
        final StringWriter buffer = new StringWriter();
        // context is the field inherited from ClipboardGadget.
        final CsvWriter writer = new CsvWriter(o.accounts,
                this.o.getFormContext(), buffer, '\t', context);
        writer.write();

        final String exportedText = buffer.toString();
        return new StringSelection(exportedText);
    }
}
