/*
 * Server job that checks whether an account name is on the configured list of protected names.
 * execute asks the injected matcher and stores the answer in protectedUser, and callers read it
 * through isProtectedUser after the job has run.
 */
package com.misalia.app.protecteduser;

import com.misalia.basis.audit.Audited;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerJob;
import com.misalia.basis.server.Step;

import javax.inject.Inject;

public class ProtectedUserCheck extends ServerJob implements Audited
{
    private final UserAccountName identity;
    /**
     * Injected by field, not through the constructor. execute dereferences it, so the job must be
     * injected before it runs.
     */
    private @Inject transient ProtectedUserNames matcher;
    
    /**
     * Stays false until execute has run.
     */
    public boolean protectedUser;
    
    public ProtectedUserCheck( UserAccountName identity )
    {
        this.identity = identity;
    }
    
    @Override
    protected LocalizedText getTitle()
    {
        // Title texts keyed by language code, one for English and one for Japanese.
        return LocalizedTexts.of(
                new String[][] {
                        { "en", "Check protected user" },
                        { "ja", "保護ユーザー確認" }
                }
        );
    }
    
    public boolean isAvailable()
    {
        return true;
    }
    
    public Step getNextStep()
    {
        return null;
    }
    
    @Override
    public void execute( final CommandContext progress )
    {
        this.protectedUser = this.matcher.matches( this.identity );
    }

    public boolean isProtectedUser()
    {
        return this.protectedUser;
    }
}
