/*
 * Checks the current user's password. The user is resolved from the request, and the call answers
 * 401 when there is none. The locale is resolved, a CheckPasswordTask runs through the
 * SessionRunner, and a SimpleResponse that is not OK becomes a ServiceException carrying its
 * status and message. The task reaches the injected PasswordService through the package-private
 * passwordHasher field, and CheckPasswordErrorListener logs through commonsLog.
 */
package com.misalia.server.rest;

import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.password.PasswordService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.CheckPasswordRequest;
import com.misalia.rest.api.entity.SimpleResponse;
import com.misalia.rest.api.service.CheckPasswordService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;
import com.misalia.web.LocaleResolver;

import java.net.HttpURLConnection;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckPasswordEndpoint implements CheckPasswordService {

    private static final TraceLogger logger = new TraceLogger(CheckPasswordEndpoint.class);
    /**
     * Package-private so that CheckPasswordErrorListener can log through it.
     */
    static final Log commonsLog = LogFactory.getLog(CheckPasswordEndpoint.class);

    private final Provider<HttpServletRequest> requestProvider;
    /**
     * CheckPasswordTask reads the pepper and the stored hash from this service.
     */
    final PasswordService passwordHasher;

    @Inject
    public CheckPasswordEndpoint(Provider<HttpServletRequest> requestProvider, PasswordService passwordHasher) {
        this.requestProvider = requestProvider;
        this.passwordHasher = passwordHasher;
    }

    @Override
    public RestServiceResponse<SimpleResponse> checkPassword(CheckPasswordRequest request) {
        logger.trace("CheckPassword#check() called");

        HttpServletRequest httpRequest = requestProvider.get();
        UserInfo user = UserContextManager.getUserInfoFromRequest(httpRequest);

        if (user == null) {
            throw new ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, "UNAUTHORIZED");
        }

        // The locale is resolved here and handed to the task, which builds the localized message
        // text.
        final Locale locale = LocaleResolver.resolve(httpRequest);

        CheckPasswordTask task = new CheckPasswordTask(this, user, locale, request);
        // task.result is read straight after runWork returns.
        ServiceLocator.get(SessionRunner.class).runWork(task);
        // A failed check becomes an exception with the task's own status code and message, for
        // example the text of message 113 for a wrong password.
        if (!task.result.isOk()) {
            throw new ServiceException(task.result.statusCode(), task.result.message());
        }
        // On success, the task's SimpleResponse is wrapped in a 200 answer.
        return RestServiceResponse.ok(task.result);
    }
}
