/*
 * Stands for a code that could not be decrypted. Moratorium.decode returns it on bad padding or
 * wrong block size, and fromCode caches it like any other result.
 */
package com.misalia.app.common.contract;

import static com.misalia.app.common.contract.MessageCodes.CODE_012;
import static com.misalia.app.common.contract.MessageCodes.EMPTY_ARGS;
import static com.misalia.app.common.contract.MessageCodes.MESSAGES;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.Locale;

class UnknownMoratorium extends Moratorium {

    @Override
    public Pair<DateTime, Message> evaluate(
        CalendarDate date,
        DateTime now,
        boolean regular) {

        // Evaluation always yields null, the same as NoneMoratorium. Only getText differs,
        // reporting catalog message 012.
        final Pair<DateTime, Message> result = null;

        return result;
    }

    @Override
    public String getText(
        Locale locale) {

        // The message is built with no arguments, so its text is the same for every instance.
        final Message element = MESSAGES.message(CODE_012, EMPTY_ARGS);

        final String result = element.getText(locale);

        return result;
    }

}
