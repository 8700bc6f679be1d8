/*
 * Deletes the user's MFA record inside a database session. The user id is mapped to an account
 * key, the record is looked up, and it is deleted by id. When no record exists, nothing happens,
 * so repeated disables have no further effect.
 */
package com.misalia.server.rest;

import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionWork;
import com.misalia.security.authentication.AuthResult;

class DisableMfaTask implements SessionWork {

    final DisableMfaEndpoint resource;
    final AuthResult authentication;

    DisableMfaTask(DisableMfaEndpoint resource, AuthResult authentication) {
        this.resource = resource;
        this.authentication = authentication;
    }

    @Override
    public void execute(DbSession session) {

        AccountKey user = resource.mfaStore.getAccountKey(authentication.user.toString());
        MultiFactorAuth mfa = resource.mfaStore.findByAccountKey(user);
        if (mfa != null) {
            resource.mfaStore.delete(mfa.getId(), true);
        }
    }
}
