/*
 * Changes the signed-in user's password inside a database session and leaves the REST answer in
 * result, which the caller reads after the work has run. The task first looks up the account. It
 * then hashes the supplied old password with the account's auth info text and the configured
 * pepper, and compares that hash with the stored one. Only on a match does it fill a
 * PasswordChange, register it with the resource's validator and apply it. One
 * ChangePasswordErrorListener collects the messages from both the lookup and the apply.
 */
package com.misalia.server.rest;

import com.misalia.app.logic.core.entity.PasswordChange;
import com.misalia.app.logic.core.entity.UserAccountLookup;
import com.misalia.app.api.auth.account.Account;
import com.misalia.basis.account.Password;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionWork;
import com.misalia.basis.password.PasswordHashing;
import com.misalia.rest.api.entity.ChangePasswordRequest;
import com.misalia.rest.api.entity.ValidationResponse;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.authentication.AuthResult;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Map;

class ChangePasswordTask implements SessionWork {

    final ChangePasswordResource resource;
    final AuthResult authentication;
    final Locale locale;
    final ChangePasswordRequest request;
    /**
     * Each return path through execute assigns this field. It stays null until execute has run.
     */
    public RestServiceResponse<ValidationResponse> result;

    ChangePasswordTask(ChangePasswordResource resource, AuthResult authentication, Locale locale, ChangePasswordRequest request) {
        this.resource = resource;
        this.authentication = authentication;
        this.locale = locale;
        this.request = request;
    }

    @Override
    public void execute(DbSession session) {

        // A single listener serves both the lookup and the apply, so a message from either one
        // ends up in errorListener.error.
        ChangePasswordErrorListener errorListener = new ChangePasswordErrorListener(resource);

        UserAccountLookup search = new UserAccountLookup(authentication.user.toString());
        search.setMessageListener(errorListener);
        Account account = search.find();
        // When no account is found, the answer is 404 with the lookup's message and no field
        // errors.
        if (account == null) {
            result = RestServiceResponse.status(ValidationResponse.failure(Map.of(), errorListener.error.getText(locale)), HttpURLConnection.HTTP_NOT_FOUND);
            return;
        }

        // The hashes are compared as strings. On a mismatch the answer is 400, with a field error
        // keyed oldPassword and the general password-change-failed text.
        if (!PasswordHashing.hash(account.getSnapshot().getAuthInfo().toString(), resource.configuration.pepper(), request.oldPassword()).equals(resource.configuration.storedHash(account.getSnapshot().getAuthInfo()))) {
            result = RestServiceResponse.status(ValidationResponse.failure(
                    Map.of("oldPassword", RestMessages.getMessage("113").getText(locale)),
                    RestMessages.getMessage(RestMessages.PASSWORD_CHANGE_FAILED).getText(locale)),
                    HttpURLConnection.HTTP_BAD_REQUEST);
            return;
        }

        PasswordChange update = new PasswordChange(account);
        // The update is registered with the validator before its values are set and before apply
        // runs.
        resource.validator.register(update);

        Password newPasswordValue = Password.fromString(request.newPassword());
        Password retypedPasswordValue = Password.fromString(request.retypedNewPassword());

        // The request carries no separate confirmation step, so changeRequested and confirmed are
        // both set to true here.
        update.setChangeRequested(true);
        update.setNewPassword(newPasswordValue);
        update.setRetypedNewPassword(retypedPasswordValue);
        update.setConfirmed(true);

        update.apply(errorListener);
        // Apply reports a refusal only through the listener, so a non-null error at this point is
        // answered 400 with that message's text.
        if (errorListener.error != null) {
            result = RestServiceResponse.status(ValidationResponse.failure(Map.of(), errorListener.error.getText(locale)), HttpURLConnection.HTTP_BAD_REQUEST);
            return;
        }

        // Success answers 200 with message 114 in the caller's locale.
        result = RestServiceResponse.ok(ValidationResponse.success(RestMessages.getMessage("114").getText(locale)));
    }
}
