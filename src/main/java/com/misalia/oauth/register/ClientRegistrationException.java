/*
 * Signals a failed client registration, with its message taken from an OAuthErrors code formatted
 * with the given arguments.
 */
package com.misalia.oauth.register;

import com.misalia.basis.message.MessageException;
import com.misalia.oauth.OAuthErrors;

/**
 * OAuthクライアント登録例外
 */
public class ClientRegistrationException extends MessageException {

    public ClientRegistrationException(String code, Object... args) {
        super(OAuthErrors.format(code, args));
    }
}
