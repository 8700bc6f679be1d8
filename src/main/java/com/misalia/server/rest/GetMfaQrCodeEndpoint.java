/*
 * Starts MFA setup for the current user. The call answers 401 when there is no user. Otherwise it
 * creates an MfaSetup on the HTTP session, runs setup for the account name and returns the user
 * id, the secret key and the QR code data URL. The secret stays in the session so that
 * EnableMfaEndpoint can verify a code against it later.
 */
package com.misalia.server.rest;

import com.google.zxing.WriterException;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.MfaQrCodeResponse;
import com.misalia.rest.api.service.MfaQrCodeService;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.mfa.MfaSetup;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class GetMfaQrCodeEndpoint implements MfaQrCodeService {

    private static final TraceLogger logger = new TraceLogger(GetMfaQrCodeEndpoint.class);

    private final Provider<HttpServletRequest> requestProvider;

    @Inject
    public GetMfaQrCodeEndpoint(Provider<HttpServletRequest> requestProvider) {
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<MfaQrCodeResponse> getMfaQrCode() {

        logger.trace("GetMfaQrCode#get() called");

        HttpServletRequest httpRequest = requestProvider.get();

        UserInfo user = UserContextManager.getUserInfoFromRequest(httpRequest);

        if (user == null) {
            throw new ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, "UNAUTHORIZED");
        }

        // getSession() with no argument creates a session when none exists, unlike
        // EnableMfaEndpoint, which requires an existing one.
        MfaSetup setup = new MfaSetup(httpRequest.getSession());

        try {
            setup.setup(user.userAccountName());
        } catch (Exception e) {
            // setup throws these without declaring them; anything else passes on.
            if (!(e instanceof WriterException || e instanceof IOException)) throw e;
            // The exception's message becomes the text of the 500 answer.
            throw new ServiceException(HttpURLConnection.HTTP_INTERNAL_ERROR, e.getMessage());
        }

        // The secret and the QR code are read after setup, so both reflect the secret it just
        // created.
        return RestServiceResponse.ok(new MfaQrCodeResponse(user.userId().toString(), setup.getSecretKey(), setup.getQrCodeDataUrl()));
    }
}
