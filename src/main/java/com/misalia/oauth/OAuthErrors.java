/*
 * Holds the OAuth package's message codes and turns a code into a Message from one shared message
 * source, either as plain text or with arguments filled in. The authorization and
 * client-registration exceptions build their messages through format.
 */
package com.misalia.oauth;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;

/**
 * OAuth関連のメッセージコード
 */
public final class OAuthErrors {

    public static final MessageSource LOG = MessageSourceFactory.create(OAuthErrors.class, R.DEFAULT);
    public static final String CODE_001 = "001";
    public static final String CODE_011 = "011";
    public static final String CODE_012 = "012";
    public static final String CODE_021 = "021";
    public static final String CODE_022 = "022";
    public static final String CODE_023 = "023";
    public static final String CODE_024 = "024";
    public static final String CODE_025 = "025";
    public static final String CODE_026 = "026";
    public static final String CODE_031 = "031";
    public static final String CODE_032 = "032";
    public static final String CODE_033 = "033";
    public static final String CODE_034 = "034";
    public static final String CODE_035 = "035";
    public static final String CODE_036 = "036";
    public static final String CODE_037 = "037";
    public static final String CODE_041 = "041";
    public static final String CODE_042 = "042";
    public static final String CODE_051 = "051";
    public static final String CODE_052 = "052";

    /**
     * Uses getPlainMessage, for codes whose text takes no arguments, such as the success message
     * logged after a token refresh.
     */
    public static Message message(String code) {
        return LOG.getPlainMessage(code);
    }

    /**
     * The arguments are passed unchanged to the message source's getMessage, which substitutes
     * them into the code's text.
     */
    public static Message format(String code, Object... args) {
        return LOG.getMessage(code, args);
    }
}
