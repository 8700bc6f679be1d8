/*
 * Verifies a supplied password inside a database session and stores the resulting SimpleResponse
 * in result. The task looks up the account and builds the hash the same way ChangePasswordTask
 * does. It answers ok only when that hash matches the stored one.
 */
package com.misalia.server.rest;

import com.misalia.app.logic.core.entity.UserAccountLookup;
import com.misalia.app.api.auth.account.Account;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionWork;
import com.misalia.basis.password.PasswordHashing;
import com.misalia.rest.api.entity.CheckPasswordRequest;
import com.misalia.rest.api.entity.SimpleResponse;
import com.misalia.security.usercontext.UserInfo;

import java.util.Locale;

class CheckPasswordTask implements SessionWork {

    final CheckPasswordEndpoint endpoint;
    final UserInfo user;
    final Locale locale;
    final CheckPasswordRequest request;
    /**
     * Each return path through execute assigns this field. The endpoint reads it after runWork.
     */
    public SimpleResponse result;

    CheckPasswordTask(CheckPasswordEndpoint endpoint, UserInfo user, Locale locale, CheckPasswordRequest request) {
        this.endpoint = endpoint;
        this.user = user;
        this.locale = locale;
        this.request = request;
    }

    @Override
    public void execute(DbSession session) {

        UserAccountLookup search = new UserAccountLookup(user.userId().toString());
        // The listener is attached before find, so a failed lookup leaves its message for the
        // bad-request answer.
        CheckPasswordErrorListener errorListener = new CheckPasswordErrorListener(endpoint);
        search.setMessageListener(errorListener);
        Account account = search.find();
        if (account == null) {
            result = SimpleResponse.badRequest(errorListener.error.getText(locale));
            return;
        }

        // The password is hashed with the account's auth info text and the service's pepper, then
        // compared with the stored hash by string equality. A mismatch answers bad request with
        // message 113.
        if (!PasswordHashing.hash(account.getSnapshot().getAuthInfo().toString(), endpoint.passwordHasher.pepper(), request.password())
                .equals(endpoint.passwordHasher.storedHash(account.getSnapshot().getAuthInfo()))) {
            result = SimpleResponse.badRequest(RestMessages.getMessage("113").getText(locale));
            return;
        }

        result = SimpleResponse.ok();
    }
}
