/*
 * Holds this module's message catalog and the string keys that callers pass to it. The catalog is
 * built once in the static initializer from this class and MessageBundle.DEFAULT. getMessage
 * returns an entry as it stands, and formatMessage fills the entry's placeholders from the given
 * params. Both read the same static catalog, so it is ready before either can be called.
 */
package com.misalia.security.oauth;

import com.misalia.basis.message.ErrorMessage;
import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.logging.MessageCatalog;
import com.misalia.basis.messages.catalogs.MessageCatalogs;

public final class OAuthMessages {
    private static final Class ownerClass = OAuthMessages.class;
    public static final MessageCatalog messages;
    /**
     * Formatted with the rejected parameter name and its value; ClientMetadataException builds its
     * message from this entry.
     */
    public static final String INVALID_METADATA = "001";
    public static final String UNAUTHORIZED_CLIENT = "002";
    public static final String INVALID_SCOPE_REQUEST = "003";
    public static final String MESSAGE_KEY_004 = "004";
    public static final String SCOPE_NOT_ALLOWED = "005";
    public static final String MESSAGE_KEY_006 = "006";
    public static final String MESSAGE_KEY_007 = "007";
    public static final String MESSAGE_KEY_008 = "008";
    public static final String MESSAGE_KEY_009 = "009";
    public static final String MESSAGE_KEY_010 = "010";
    public static final String MESSAGE_KEY_011 = "011";
    public static final String MESSAGE_KEY_012 = "012";
    public static final String MESSAGE_KEY_013 = "013";
    public static final String MESSAGE_KEY_014 = "014";
    public static final String MESSAGE_KEY_015 = "015";
    /**
     * Formatted with the message of the signing exception when an id token can't be built.
     */
    public static final String TOKEN_ERROR = "099";
    /**
     * Formatted with the token's describe() text and logged after each issued token.
     */
    public static final String TOKEN_ISSUED_LOG = "041";
    public static final String MESSAGE_KEY_042 = "042";

    public static ErrorMessage getMessage(String key) {
        return messages.get(key);
    }

    public static ErrorMessage formatMessage(String key,Object... params){
        return messages.format(key, params);
    }

    static {
        messages = MessageCatalogs.create(ownerClass, MessageBundle.DEFAULT);
    }
}
