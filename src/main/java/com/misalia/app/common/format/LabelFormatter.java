package com.misalia.app.common.format;

import com.misalia.app.common.notice.Date2;

/**
 * Reads the date of a record as its editor shows it: "yyyy/MM/dd" text.
 */
public final class LabelFormatter {

    private LabelFormatter() {
    }

    /**
     * @param text a date as "yyyy/MM/dd", or null
     * @return the date; null for null or blank text; a malformed text throws DateTimeParseException
     */
    public static Date2 parse(String text) {
        return text == null || text.trim().isEmpty() ? null : Date2.of(text.trim());
    }
}
