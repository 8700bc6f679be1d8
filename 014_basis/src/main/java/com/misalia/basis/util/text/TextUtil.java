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

    /**
     * A caption without its mnemonic mark: "&amp;Apply" gives "Apply", and a "(&amp;A)" that only
     * names the mnemonic ("適用する(&amp;A)") is dropped as a whole.
     */
    public static String withoutMnemonic(String text) {
        int mark = text.indexOf('&');
        if (mark < 0 || mark == text.length() - 1) {
            return text;
        }
        if (mark > 0 && text.charAt(mark - 1) == '(' && mark + 2 < text.length() && text.charAt(mark + 2) == ')') {
            return text.substring(0, mark - 1) + text.substring(mark + 3);
        }
        return text.substring(0, mark) + text.substring(mark + 1);
    }

    /** The key code of the letter that a caption marks with '&amp;', 0 when it marks none. */
    public static int mnemonicOf(String text) {
        int mark = text.indexOf('&');
        if (mark < 0 || mark == text.length() - 1) {
            return 0;
        }
        return Character.toUpperCase(text.charAt(mark + 1));
    }

    /** The int a caption holds, blanks around it ignored. */
    public static int toInt(String text) {
        return Integer.parseInt(text.trim());
    }
}
