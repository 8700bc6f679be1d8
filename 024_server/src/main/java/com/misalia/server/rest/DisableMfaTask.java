package com.misalia.server.rest;

import com.misalia.app.model.core.entity.MfaCredential;
import com.misalia.app.model.core.entity.UserRef;
import com.misalia.basis.runtime.TransactionContext;
import com.misalia.basis.runtime.TransactionTask;
import com.misalia.security.authentication.AuthenticationState;

class DisableMfaTask implements TransactionTask {

    final DisableMfaEndpoint resource;
    final AuthenticationState authentication;

    DisableMfaTask(DisableMfaEndpoint resource, AuthenticationState authentication) {
        this.resource = resource;
        this.authentication = authentication;
    }

    @Override
    public void execute(TransactionContext session) {

        UserRef user = resource.mfaStore.userRef(authentication.userId.toString());
        MfaCredential mfa = resource.mfaStore.findCredential(user);
        if (mfa != null) {
            resource.mfaStore.revoke(mfa.secret(), true);
        }
    }
}
