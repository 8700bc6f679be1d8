/*
 * A moratorium active between two date strings, built by Moratorium.parse for type 3. evaluate
 * parses both strings in now's zone on each call. It returns null before from, or once now is
 * later than the day after until. Otherwise it returns that day-after instant, with message
 * CODE_011 showing it formatted with slashes. getText shows the raw strings with CODE_015.
 */
package com.misalia.app.common.contract;

import static com.misalia.app.common.contract.MessageCodes.CODE_011;
import static com.misalia.app.common.contract.MessageCodes.CODE_015;
import static com.misalia.app.common.contract.MessageCodes.MESSAGES;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.Locale;
import java.util.TimeZone;

class RangeMoratorium extends Moratorium {

    /**
     * Kept unparsed, so a malformed value surfaces only when evaluate parses it, not at
     * construction.
     */
    private final String from;

    private final String until;

    RangeMoratorium(
        String from,
        String until) {

        super();

        this.from = from;
        this.until = until;
    }

    @Override
    public Pair<DateTime, Message> evaluate(
        CalendarDate schema,
        DateTime now,
        boolean regular) {

        final TimeZone userZone = now.getZone();

        final DateTime fromInstant = DateTime.parse(userZone, this.from);

        // now exactly equal to from counts as inside the range.
        if (now.compareTo(fromInstant) < 0) {

            return null;
        }

        final DateTime untilInstant = DateTime.parse(userZone, this.until);

        // The end is the day after until, so the whole until day is covered, and now exactly at
        // that next day still yields a result.
        final DateTime nextDay = untilInstant.nextDay();

        if (nextDay.compareTo(now) < 0) {

            return null;
        }

        final Message message = MESSAGES.message(CODE_011, new Object[] {
            nextDay.format("/")
        });

        final Pair<DateTime, Message> result = new Pair<>(nextDay, message);

        return result;
    }

    @Override
    public String getText(
        Locale locale) {

        final Message element = MESSAGES.message(CODE_015, new Object[] {
            from, until
        });

        final String result = element.getText(locale);

        return result;
    }

}
