/*
 * Holds the shared message logger, the codes formatted through it by the services in this package,
 * and helpers that add one default message to a validation list only while that list is still
 * empty.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.validation.ValidationMessages;

import java.util.List;

final class ErrorMessages {

    private static final Class type = ErrorMessages.class;

    static final Logger messages = new Logger(ErrorMessages.type);

    /**
     * Each code is a key passed with its arguments to messages.format, as MultiFactorAuthService
     * and FusionPlaceSystem do.
     */
    static final String CODE_001 = "001";
    static final String CODE_006 = "006";
    static final String CODE_007 = "007";
    static final String CODE_008 = "008";
    static final String CODE_009 = "009";
    static final String CODE_010 = "010";
    static final String CODE_011 = "011";
    static final String CODE_012 = "012";
    static final String CODE_013 = "013";
    static final String CODE_014 = "014";
    static final String CODE_015 = "015";
    static final String CODE_016 = "016";
    static final String CODE_017 = "017";
    static final String CODE_018 = "018";
    static final String CODE_022 = "022";
    static final String CODE_023 = "023";
    static final String CODE_024 = "024";

    /**
     * Adds the error built from clazz and x only when the list is empty, so any message already
     * there, of any severity, suppresses it; for example, a list holding one notice stays at size
     * one.
     */
    public static final void addErrorIfEmpty(
            final List<Message> messages,
            final Class clazz,
            final Object x) {

        if (messages.size() == 0)
            messages.add(ValidationMessages.error(clazz,
                    x));
    }

    /**
     * Same rule as addErrorIfEmpty, but it adds a notice. delete (MultiFactorAuthService) uses it so that a removal
     * without mustRemove always ends with one message.
     */
    public static final void addNoticeIfEmpty(
            final List<Message> messages,
            final Class clazz,
            final Object x) {

        if (messages.size() == 0)
            messages.add(ValidationMessages.notice(clazz, x));
    }
}
