/*
 * Fetches the credential for one account key, or a new credential when the account has none.
 * execute converts the key string through the service and looks up the stored authentication. It
 * then either takes that authentication's credential and id, or asks the service for a fresh
 * credential. Callers read the outcome through getCredential and getId after execute.
 */
package com.misalia.multifactor;

import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

public class RetrieveMultiFactorAuth extends ServerOperation {

    /**
     * Stays null when no authentication exists for the account, which lets callers tell a fresh
     * credential from a stored one.
     */
    private MultiFactorAuthId mfaId;

    private Credential credential;

    private String accountKey;

    public RetrieveMultiFactorAuth(String accountKey) {
        this.accountKey =accountKey;
    }

    @Override
    public void execute(ExecutionContext context) {

        MultiFactorAuthService service = ServiceLocator.lookup(MultiFactorAuthService.class);
        AccountKey key = service.getAccountKey(accountKey);

        MultiFactorAuth mfa = service.findByAccountKey(key);
        if (mfa == null) {
            // No registered authentication yet: provide a fresh credential
            this.credential = service.newCredential(key);

        } else {
            this.credential = mfa.getCredential();
            this.mfaId = mfa.getId();
        }

        // The credential's own id is logged, so this line works on both branches, even when mfaId
        // is null.
        addLogDetail("MULTI-FACTOR-AUTHENTICATION=" + this.credential.getId());
    }

    public Credential getCredential() {
        return credential;
    }

    public MultiFactorAuthId getId() {
        return mfaId;
    }


    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(
                new String[][] {
                        {"en", "Retrieve MultiFactorAuthentication"},
                        {"ja", "多要素認証取得"}
                }
        );
    }

    @Override
    protected String getLogTarget() {
        // An unregistered account logs an empty target rather than the text null.
        if (mfaId == null)
            return "";
        return "" + mfaId;
    }
}
