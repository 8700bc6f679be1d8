package com.misalia.basis.util.text;

/**
 * The text form of a value held as text (an XML document key, a source), as an editor shows it.
 */
public final class TextCodec {

    private TextCodec() {
    }

    /** The value's text; "" for null, so that an editor opens empty. */
    public static String toText(Object value) {
        return TextUtil.valueOf(value);
    }
}
