/*
 * Moratorium for an absent code: evaluate returns null, so no deadline applies, and getText
 * returns an empty string.
 */
package com.misalia.app.common.contract;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.Locale;

class NoneMoratorium extends Moratorium {

    @Override
    public Pair<DateTime, Message> evaluate(
        CalendarDate date,
        DateTime now,
        boolean regular) {

        // Null is the same no-result signal the other rules return when their condition fails.
        final Pair<DateTime, Message> result = null;

        return result;
    }

    @Override
    public String getText(
        Locale locale) {

        return "";
    }

}
