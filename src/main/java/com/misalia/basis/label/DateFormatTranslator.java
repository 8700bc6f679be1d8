/*
 * Formats TimestampValue instances with the given DateFormat and passes every other value through
 * unchanged.
 */
package com.misalia.basis.label;

import java.text.DateFormat;

import com.misalia.basis.util.collections.Translator;

class DateFormatTranslator implements Translator {
    final DateFormat format;
    
    DateFormatTranslator(DateFormat format) {
        this.format = format;
    }
    
    @Override
    public Object translate(Object current) {
        if (current instanceof TimestampValue) {
            // The timestamp is converted to a java.util.Date because DateFormat.format works on
            // Date objects.
            return format.format(((TimestampValue)current).toDate());
        }
        else {
            return current;
        }
    }
}
