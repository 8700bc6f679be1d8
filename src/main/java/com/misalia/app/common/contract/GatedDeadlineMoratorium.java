/*
 * Holds one calendar date and, for regular calls only, reports that date as the end instant with a
 * catalog message while today has not passed it. getText renders a localized description of the
 * date. Moratorium.parse builds it from type 5 codes.
 */
package com.misalia.app.common.contract;

import static com.misalia.app.common.contract.MessageCodes.CODE_018;
import static com.misalia.app.common.contract.MessageCodes.CODE_020;
import static com.misalia.app.common.contract.MessageCodes.MESSAGES;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.Locale;

class GatedDeadlineMoratorium extends Moratorium {

    /**
     * The last day on which the rule applies, compared with today as a calendar date rather than
     * as an instant.
     */
    private final CalendarDate date;

    GatedDeadlineMoratorium(
        CalendarDate date) {

        this.date = date;
    }

    @Override
    public Pair<DateTime, Message> evaluate(
        CalendarDate schema,
        DateTime now,
        boolean regular) {

        // With regular false this always returns null. Otherwise it behaves like
        // DeadlineMoratorium, using messages 018 and 020.
        if (regular) {

            // Today is taken in now's own zone, so one instant can fall on different days for
            // callers in different zones.
            final CalendarDate thisSchema = CalendarDate.of(now);

            // The "<= 0" test keeps date itself inside the deadline.
            if (thisSchema.daysFrom(date) <= 0) {

                final DateTime targetInstant = date.toDateTime(now.getZone());

                // Message 018 receives today first and the deadline second.
                final Message message = MESSAGES.message(CODE_018, new Object[] {
                    thisSchema/* today */, date
                });

                final Pair<DateTime, Message> result = new Pair<>(targetInstant, message);

                return result;
            }
        }

        return null;
    }

    @Override
    public String getText(
        Locale locale) {

        // Unlike evaluate, this ignores regular and renders the deadline for any locale passed.
        final Message element = MESSAGES.message(CODE_020, new Object[] {
            date
        });

        final String result = element.getText(locale);

        return result;
    }

}
