package com.misalia.server.rest;

import com.misalia.app.model.core.entity.MfaCredential;
import com.misalia.app.model.core.entity.UserRef;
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

        UserRef mfaUser = resource.mfaStore.userRef(user.userId().toString());
        MfaCredential mfaAdmin = resource.mfaStore.findCredential(mfaUser);

        boolean isMfaActivated = (mfaAdmin != null && mfaAdmin.secret() != null);

        result = RestServiceResponse
                .ok(new MfaStatusResponse(mfaUser.toString(), isMfaActivated));
    }
}
