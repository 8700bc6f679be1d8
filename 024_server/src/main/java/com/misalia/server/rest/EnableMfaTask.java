package com.misalia.server.rest;

import com.misalia.app.model.core.entity.MfaEnrollment;
import com.misalia.app.model.core.entity.UserRef;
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

        UserRef user = resource.mfaStore.userRef(authentication.user.toString());
        MfaEnrollment mfa = resource.mfaStore.newEnrollment(user);
        mfa.setSecret(setup.getSecretKey());
        resource.mfaStore.save(mfa);
        setup.clearSecret();
    }
}
