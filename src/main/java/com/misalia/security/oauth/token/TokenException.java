package com.misalia.security.oauth.token;

import com.misalia.basis.message.ErrorMessage;
import com.misalia.security.oauth.OAuthMessages;

import java.util.Locale;

/**
 * Thrown when a scope string contains an unknown scope.
 * Carries the error message that describes it.
 */
public class TokenException extends Exception {
    private ErrorMessage error;

    public TokenException(String resource) {
        // Message "005" is formatted with the whole scope string, not only its unknown names.
        this(OAuthMessages.formatMessage("005", resource));
    }

    private TokenException(ErrorMessage error) {
        // The exception text is "code: text" in the JVM default locale. The ErrorMessage is kept
        // for other renderings.
        super(error.getCode() + ": " + error.getText(Locale.getDefault()));
        this.error = error;
    }

    public ErrorMessage getError() {
        return this.error;
    }
}
