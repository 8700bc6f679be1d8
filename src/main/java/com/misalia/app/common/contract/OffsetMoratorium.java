/*
 * A moratorium granting a fixed number of days after the schema date, built by Moratorium.parse
 * for type 1 from an amount and a cutoff date. evaluate first tests the cutoff date against
 * schema, then tests today against schema. If both pass, it returns schema plus amount days as an
 * instant in now's zone, with message CODE_008. getText describes the rule with CODE_013.
 */
package com.misalia.app.common.contract;

import static com.misalia.app.common.contract.MessageCodes.CODE_008;
import static com.misalia.app.common.contract.MessageCodes.CODE_013;
import static com.misalia.app.common.contract.MessageCodes.MESSAGES;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.Locale;

class OffsetMoratorium extends Moratorium {

    private final int amount;

    private final CalendarDate date;

    OffsetMoratorium(
        int amount,
        CalendarDate date) {

        this.date = date;

        this.amount = amount;
    }

    @Override
    public Pair<DateTime, Message> evaluate(
        CalendarDate schema,
        DateTime now,
        boolean regular) {

        final CalendarDate thisSchema = CalendarDate.of(now);

        // When date.daysFrom(schema) is negative, the rule is skipped and null is returned before
        // today is looked at.
        if (date.daysFrom(schema) < 0) {

            return null;
        }

        // With amount 10, a result comes back while thisSchema.daysFrom(schema) is at most 10, and
        // the target is schema plus 10 days.
        if (thisSchema.daysFrom(schema) <= amount) {

            final CalendarDate targetDate = schema.plusDays(amount);

            final DateTime targetInstant = targetDate.toDateTime(now.getZone());

            // Argument order: a fixed label, the schema date, today, the amount and the target
            // date.
            final Message message = MESSAGES.message(CODE_008, new Object[] {
                "fusion_place",
                schema, thisSchema/* today */, amount,
                targetDate
            });

            final Pair<DateTime, Message> result = new Pair<>(targetInstant, message);

            return result;
        }

        return null;
    }

    @Override
    public String getText(
        Locale locale) {

        final Message element = MESSAGES.message(CODE_013, new Object[] {
            amount, date
        });

        final String result = element.getText(locale);

        return result;
    }

}
