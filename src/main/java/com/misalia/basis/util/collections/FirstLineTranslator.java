/*
 * Shortens text to its first line: if splitting on newlines yields one piece the value is returned
 * unchanged, otherwise the first piece followed by " ..."; a null value comes back as null.
 */
package com.misalia.basis.util.collections;

import com.misalia.basis.util.codec.TextUtils;

public final class FirstLineTranslator implements Translator {

    public static final FirstLineTranslator INSTANCE = new FirstLineTranslator();

    public String firstLine(String value) {
        if (value == null) {
            return null;
        }
        String[] lines = TextUtils.tokenizeWith(value, "\n");
        if (lines.length == 1) {
            return value;
        } else {
            return lines[0] + " ...";
        }
    }

    @Override
    public Object translate(Object item) {
        return firstLine((String) item);
    }
}
