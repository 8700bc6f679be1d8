/*
 * Works out MFA status for a user. The user id is mapped to an account key and the MFA record is
 * looked up. MFA counts as activated only when a record exists and holds a secret key. The
 * response carries the account key's string form rather than the user id.
 */
package com.misalia.server.rest;

import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionWork;
import com.misalia.rest.api.entity.MfaStatusResponse;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.usercontext.UserInfo;

class GetMfaStatusTask implements SessionWork {

    final GetMfaStatusEndpoint resource;
    final UserInfo user;
    public RestServiceResponse<MfaStatusResponse> result;

    GetMfaStatusTask(GetMfaStatusEndpoint resource, UserInfo user) {
        this.resource = resource;
        this.user = user;
    }

    @Override
    public void execute(DbSession session) {

        AccountKey mfaUser = resource.mfaStore.getAccountKey(user.userId().toString());
        MultiFactorAuth mfaAdmin = resource.mfaStore.findByAccountKey(mfaUser);

        // Both parts are needed, so a record without a secret key reads as not activated.
        boolean isMfaActivated = (mfaAdmin != null && mfaAdmin.getSecretKey() != null);

        result = RestServiceResponse
                .ok(new MfaStatusResponse(mfaUser.toString(), isMfaActivated));
    }
}
