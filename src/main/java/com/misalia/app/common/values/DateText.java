/*
 * Holds a date as text in yyyy/MM/dd form, checks that form on demand and converts it to
 * yyyy-MM-dd for storage. fromDate formats a java.sql.Date into the slash form, and fromString
 * keeps any string as given. getErrors caches its result in a transient field and reports a
 * DATE_ERROR_CODE message for non-empty text that is not a strict slash date.
 */
package com.misalia.app.common.values;

import com.misalia.basis.validation.Validatable;
import com.misalia.basis.validation.Emptiable;
import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.sql.Date;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DateText implements Validatable, Emptiable, Serializable {
    private String text;
    private transient Message[] errors = null;

    private static final Message[] EMPTY_ERRORS = new Message[0];

    /**
     * SimpleDateFormat is not thread-safe, so every use of these two shared formatters takes a
     * lock on SLASH_FORMAT.
     */
    private static final SimpleDateFormat SLASH_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat DASH_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private DateText(String text) {
        this.text = text;
    }

    private DateText(Date date) {
        text = formatSlash(date);
    }

    public static DateText fromString(String string) {
        if (string == null) return null;
        return new DateText(string);
    }

    public static DateText fromDate(Date date) {
        if (date == null) return null;
        return new DateText(date);
    }


    public String toString() {
        return text;
    }

    public String toIsoDate() {
        // The one lock covers DASH_FORMAT too, because both formatters are used inside this block.
        // SLASH_FORMAT keeps the default lenient parsing, unlike the strict check in isSlashDate.
        synchronized (SLASH_FORMAT) {
            try {
                java.util.Date date = SLASH_FORMAT.parse(text);
                String isoStyle = DASH_FORMAT.format(date);
                return isoStyle;
            }
            catch (ParseException error) {
                // Text that cannot be parsed gives null instead of an exception, and DateTextType
                // passes that null on as the parameter.
                return null;
            }
        }
    }

    public synchronized Message[] getErrors() {
        if (null == errors) errors = buildErrors();

        if (errors.length == 0) return errors;
        return errors.clone(); // Defend from unprotected exposure.
    }

    private Message[] buildErrors() {
        // Empty text counts as valid and yields no messages, so an unset date is not flagged.
        if (text.equals("")) return EMPTY_ERRORS;

        List items = new ArrayList();
        String string = toString();

        if (!isSlashDate(string)) {
            Object[] data = new Object[] { string };
            items.add(ErrorCodes.LOGGER.create(ErrorCodes.DATE_ERROR_CODE, data));
        }

        if (items.isEmpty()) return EMPTY_ERRORS;
        return (Message[])items.toArray(new Message[items.size()]);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DateText)) return false;

        if (!this.text.equals(((DateText)other).text)) return false;

        return true;
    }

    public int hashCode() {
        return text.hashCode();
    }

    private boolean isSlashDate(String text) {
        // A new formatter on each call needs no lock, and setLenient(false) rejects month or day
        // values out of range instead of rolling them over.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        format.setLenient(false);
        // A failed parse gives null; the whole text must be the date.
        ParsePosition position = new ParsePosition(0);
        return format.parse(text, position) != null && position.getIndex() == text.length();
    }

    private String formatSlash(Date date) {
        synchronized (SLASH_FORMAT) {
            return SLASH_FORMAT.format(date);
        }
    }

    public boolean isEmpty() {
        return (text == null) ? true : text.equals("");
    }
}
