package com.misalia.app.common.values;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A field value brought to the form that the value types hold: a date written as yyyy-MM-dd
 * becomes the yyyy/MM/dd text that {@link DateText} takes; any other text stays as it is.
 */
public final class ValueConversion {

    private static final DateTimeFormatter DASH_FORMAT = DateTimeFormatter.ofPattern("uuuu-MM-dd");

    private static final DateTimeFormatter SLASH_FORMAT = DateTimeFormatter.ofPattern("uuuu/MM/dd");

    private final String original;

    private final String converted;

    private ValueConversion(String original, String converted) {
        this.original = original;
        this.converted = converted;
    }

    public static ValueConversion of(String text) {
        try {
            return new ValueConversion(text, LocalDate.parse(text, DASH_FORMAT).format(SLASH_FORMAT));
        } catch (DateTimeParseException notDashDate) {
            return new ValueConversion(text, text);
        }
    }

    /** Whether the converted text differs from the original. */
    public boolean changed() {
        return !original.equals(converted);
    }

    public String converted() {
        return converted;
    }
}
