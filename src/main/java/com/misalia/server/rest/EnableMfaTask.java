/*
 * Stores the verified MFA secret. The task creates a credential for the user's account key, copies
 * the secret from the setup and registers the credential. Only then does it clear the secret from
 * the setup. getSecretKey has to run before clearSecret, or the credential would receive the
 * cleared value.
 */
package com.misalia.server.rest;

import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionWork;
import com.misalia.security.authentication.AuthResult;
import com.misalia.security.mfa.MfaSetup;

class EnableMfaTask implements SessionWork {

    final EnableMfaEndpoint resource;
    final AuthResult authentication;
    final MfaSetup setup;

    EnableMfaTask(EnableMfaEndpoint resource, AuthResult authentication, MfaSetup setup) {
        this.resource = resource;
        this.authentication = authentication;
        this.setup = setup;
    }

    @Override
    public void execute(DbSession session) {

        AccountKey user = resource.mfaStore.getAccountKey(authentication.user.toString());
        Credential mfa = resource.mfaStore.newCredential(user);
        mfa.setSecretKey(setup.getSecretKey());
        resource.mfaStore.registerFactor(mfa);
        // The secret is cleared only after registerFactor returns, so if registration throws, the
        // secret stays in the session.
        setup.clearSecret();
    }
}
