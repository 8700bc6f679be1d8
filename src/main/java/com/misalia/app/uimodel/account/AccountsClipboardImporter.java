/*
 * Pastes user accounts from the system clipboard. createJob builds a UserAccountsImportJob from
 * the owner's loaded accounts, locales, public key and session plus the pasted content, and hands
 * this importer to the job as its Runnable.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.commands.admin.accounts.UserAccountsImportJob;
import com.misalia.app.common.mlgadgets.ClipboardPasteAction;
import com.misalia.base.licensing.LicenseService;
import com.misalia.basis.util.job.Job;

import java.awt.Toolkit;

class AccountsClipboardImporter
extends ClipboardPasteAction
implements Runnable
{
    final UserAccountsModel owner;
    
    
    
    public AccountsClipboardImporter(
            UserAccountsModel owner,
            LicenseService           licenseService)
    {
        super(
                Toolkit.getDefaultToolkit(
                    ).getSystemClipboard(),
                owner,
                licenseService
        );
        
        this.owner = owner;
    }
    
    
    protected Job createJob()
    {
        return new UserAccountsImportJob(
                owner.accounts,
                owner.getContext(),
                owner.publicKey,
                owner.locales,
                owner.session,
                content,
                this
        );
    }
    
    
    /**
     * Reloads the owner from the session, replacing its accounts, locales, key data and
     * timestamps.
     */
    public void run()
    {
        owner.reload();
    }
}
