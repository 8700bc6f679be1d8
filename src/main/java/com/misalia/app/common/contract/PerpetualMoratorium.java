/*
 * A moratorium without end, built by Moratorium.parse for type 9. evaluate reads only the zone of
 * now and returns the last millisecond of the year 9999 in that zone, with message CODE_010.
 * getText gives the CODE_016 text.
 */
package com.misalia.app.common.contract;

import static com.misalia.app.common.contract.MessageCodes.CODE_010;
import static com.misalia.app.common.contract.MessageCodes.CODE_016;
import static com.misalia.app.common.contract.MessageCodes.EMPTY_ARGS;
import static com.misalia.app.common.contract.MessageCodes.MESSAGES;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.Locale;

class PerpetualMoratorium extends Moratorium {

    @Override
    public Pair<DateTime, Message> evaluate(
        CalendarDate schema,
        DateTime now,
        boolean regular) {

        // Built in now's zone, so Moratorium.evaluate maps it back to the day 9999-12-31 in that
        // zone.
        final DateTime targetInstant = DateTime.of(now.getZone(), 9999, 12, 31, 23, 59, 59, 999);

        final Message message = MESSAGES.message(CODE_010, new Object[] {});

        final Pair<DateTime, Message> result = new Pair<>(targetInstant, message);

        return result;
    }

    @Override
    public String getText(
        Locale locale) {

        final Message element = MESSAGES.message(CODE_016, EMPTY_ARGS);

        final String result = element.getText(locale);

        return result;
    }

}
