package com.misalia.basis.util.text;

import java.util.Collection;
import java.util.Locale;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.codec.TextUtils;

/**
 * Texts of values for messages and logs.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** toString of value, or null for null. */
    public static String toText(Object value) {
        return value == null ? null : value.toString();
    }

    /** toString of value, or "" for null. */
    public static String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The items joined by ", ", as "[a, b]". */
    public static String toText(Collection<?> items) {
        return items == null ? null : items.toString();
    }

    /** A localized text in the default locale; any other value by toString; null as "". */
    public static String toDisplayString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof LocalizedText) {
            return ((LocalizedText) value).getText(Locale.getDefault());
        }
        return value.toString();
    }

    /** A caption as shown: a lone '&' (the mnemonic mark) is dropped and "&&" gives '&'. */
    public static String toDisplayText(String text) {
        return TextUtils.removeLoneAmpersands(text);
    }

    /** The int a caption holds, blanks around it ignored. */
    public static int toInt(String text) {
        return Integer.parseInt(text.trim());
    }
}
