package com.misalia.server.rest;

import com.misalia.app.model.core.entity.MfaEnrollment;
import com.misalia.app.model.core.entity.UserRef;
import com.misalia.basis.runtime.TransactionContext;
import com.misalia.basis.runtime.TransactionTask;
import com.misalia.security.authentication.AuthenticationState;
import com.misalia.security.mfa.MfaSetup;

class EnableMfaTask implements TransactionTask {

    final EnableMfaEndpoint resource;
    final AuthenticationState authentication;
    final MfaSetup setup;

    EnableMfaTask(EnableMfaEndpoint resource, AuthenticationState authentication, MfaSetup setup) {
        this.resource = resource;
        this.authentication = authentication;
        this.setup = setup;
    }

    @Override
    public void execute(TransactionContext session) {

        UserRef user = resource.mfaStore.userRef(authentication.userId.toString());
        MfaEnrollment mfa = resource.mfaStore.newEnrollment(user);
        mfa.setSecret(setup.secret());
        resource.mfaStore.save(mfa);
        setup.clear();
    }
}
