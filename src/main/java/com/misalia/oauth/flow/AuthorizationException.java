/*
 * Signals an OAuth authorization failure, with its text taken from an OAuthErrors code formatted
 * with the given arguments.
 */
package com.misalia.oauth.flow;

import com.misalia.basis.message.MessageException;
import com.misalia.oauth.OAuthErrors;

/**
 * OAuth認可例外
 */
public class AuthorizationException extends MessageException {

    public AuthorizationException(String code, Object... args) {
        super(OAuthErrors.format(code, args));
    }
}
