/*
 * Copies the loaded user accounts to the system clipboard as tab-separated text.
 * createTransferable renders owner.accounts and owner.locales through UserAccountsExporter into an
 * in-memory writer and wraps the result as plain string content.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.commands.admin.accounts.UserAccountsExporter;
import com.misalia.app.common.mlgadgets.ClipboardCopyAction;
import com.misalia.base.licensing.LicenseService;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class AccountsClipboardExporter
extends ClipboardCopyAction
{
    final UserAccountsModel owner;
    
    
    public AccountsClipboardExporter(
            UserAccountsModel owner,
            LicenseService           licenseService)
    {
        super(
                Toolkit.getDefaultToolkit(
                    ).getSystemClipboard(),
                licenseService
        );
        
        this.owner = owner;
    }
    
    
    /**
     * Each call writes a fresh snapshot, so accounts from a later reload appear in the next copy;
     * write must finish before toString reads the buffer.
     */
    public Transferable createTransferable()
    {
        StringWriter target = new StringWriter();
        
        UserAccountsExporter tableExport =
                new UserAccountsExporter(
                        owner.accounts,
                        owner.locales,
                        target,
                        '\t',
                        service
            );
        
        tableExport.write();
        
        return new StringSelection(
                target.toString()
        );
    }
}
