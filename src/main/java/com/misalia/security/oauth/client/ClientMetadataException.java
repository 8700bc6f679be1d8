/*
 * Checked exception for rejected client metadata. Its message is the INVALID_METADATA entry's code
 * and text, filled with the parameter name and the offending value, in the default locale.
 */
package com.misalia.security.oauth.client;

import com.misalia.basis.message.ErrorMessage;
import com.misalia.security.oauth.OAuthMessages;

import java.util.Locale;

public class ClientMetadataException extends Exception {
    public ClientMetadataException(String parameterName, Object value){
        this(OAuthMessages.formatMessage(OAuthMessages.INVALID_METADATA, parameterName, value));
    }
    private ClientMetadataException(ErrorMessage em){
        super(em.getCode() + ": " + em.getText(Locale.getDefault()));
    }
}
