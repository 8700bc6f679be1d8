package com.misalia.server.rest;

import com.misalia.app.model.core.entity.MfaCredential;
import com.misalia.app.model.core.entity.UserRef;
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

        UserRef user = resource.mfaStore.userRef(authentication.user.toString());
        MfaCredential mfa = resource.mfaStore.findCredential(user);
        if (mfa != null) {
            resource.mfaStore.revoke(mfa.secret(), true);
        }
    }
}
