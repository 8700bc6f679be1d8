/*
 * Applies a window of amount days counted from the schema date, but only for regular calls and
 * only while the schema date is not after the cut-off date. When it applies, evaluate returns the
 * window's last day in now's zone. The message carries the schema date, today, the amount and that
 * last day. Moratorium.parse builds it from type 4 codes.
 */
package com.misalia.app.common.contract;

import static com.misalia.app.common.contract.MessageCodes.CODE_017;
import static com.misalia.app.common.contract.MessageCodes.CODE_019;
import static com.misalia.app.common.contract.MessageCodes.MESSAGES;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.Locale;

class GatedOffsetMoratorium extends Moratorium {

    /**
     * Window length in days, added to the schema date to get the last day.
     */
    private final int amount;

    /**
     * Cut-off date: schema dates later than this disable the rule.
     */
    private final CalendarDate date;

    GatedOffsetMoratorium(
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

        // With regular false this always returns null. Otherwise the rules match OffsetMoratorium,
        // using messages 017 and 019.
        if (regular) {

            final CalendarDate thisSchema = CalendarDate.of(now);

            // daysFrom is negative when schema lies after date, so a schema past the cut-off
            // returns null before today is checked.
            if (date.daysFrom(schema) < 0) {

                return null;
            }

            // The bound is inclusive. With amount 30, the end is schema plus 30 days in now's
            // zone.
            if (thisSchema.daysFrom(schema) <= amount) {

                final CalendarDate targetDate = schema.plusDays(amount);

                final DateTime targetInstant = targetDate.toDateTime(now.getZone());

                // A fixed string comes first, ahead of the dates and the amount.
                final Message message = MESSAGES.message(CODE_017, new Object[] {
                    "fusion_place",
                    schema, thisSchema/* today */, amount,
                    targetDate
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

        final Message element = MESSAGES.message(CODE_019, new Object[] {
            amount, date
        });

        final String result = element.getText(locale);

        return result;
    }

}
