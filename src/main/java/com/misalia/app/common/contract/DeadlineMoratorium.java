/*
 * A moratorium that ends on one fixed calendar date, built by Moratorium.parse for type code 2.
 * evaluate compares today, taken from now, with the stored date and returns a pair of that date's
 * instant and message CODE_009, or null once the check fails. getText describes the rule with
 * CODE_014.
 */
package com.misalia.app.common.contract;

import static com.misalia.app.common.contract.MessageCodes.CODE_009;
import static com.misalia.app.common.contract.MessageCodes.CODE_014;
import static com.misalia.app.common.contract.MessageCodes.MESSAGES;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.Locale;

class DeadlineMoratorium extends Moratorium {

    private final CalendarDate date;

    DeadlineMoratorium(
        CalendarDate date) {

        this.date = date;
    }

    @Override
    public Pair<DateTime, Message> evaluate(
        CalendarDate schema,
        DateTime now,
        boolean regular) {

        // Today comes from now alone, so the schema and regular arguments are not read by this
        // rule.
        final CalendarDate thisSchema = CalendarDate.of(now);

        // Zero passes the check, so the stored day itself still yields a result; only a positive
        // daysFrom gives null.
        if (thisSchema.daysFrom(date) <= 0) {

            // The date is converted in now's zone, so the returned instant matches the caller's
            // clock and Moratorium.evaluate maps it back to the same day.
            final DateTime targetInstant = date.toDateTime(now.getZone());

            final Message message = MESSAGES.message(CODE_009, new Object[] {
                thisSchema/* today */, date
            });

            final Pair<DateTime, Message> result = new Pair<>(targetInstant, message);

            return result;
        }

        return null;
    }

    @Override
    public String getText(
        Locale locale) {

        final Message element = MESSAGES.message(CODE_014, new Object[] {
            date
        });

        final String result = element.getText(locale);

        return result;
    }

}
